/*
 * Places a marker view for each position comment on a page, mapping page coordinates to the screen
 * through the display matrix delivered to onDisplayMatrixChanged. Markers are rebuilt from scratch
 * on every show: own comments get a PositionTouchListener for dragging, others a click listener
 * unless in preview mode. An extra marker can mark where a new comment is being created. Drag
 * state, down positions, page bounds and the create point are public fields shared with
 * PositionTouchListener, which writes them during touches and reads the bounds and matrix to clamp
 * and convert moves. Nothing is shown until a matrix has arrived.
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.widget.PositionView;
import com.belrazo.binder.ui.annotation.util.GraphicsUtil;
import com.belrazo.core.internal.PositionCommentClickListener;
import com.belrazo.core.internal.ShowPositionCommentsTask;
import com.belrazo.util.Log;

import java.util.List;

/**
 * layer for position comment
 */
public class PositionCommentLayer extends FrameLayout implements ILayer, ILayer.MatrixListener,
        IPositionCommentLayer {

    /**
     * Drag states written by PositionTouchListener; a touch becomes dragging once a move exceeds 2
     * px.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;

    public final Context context;
    /**
     * Marker size in pixels, 40 dp, used to center each marker on its point.
     */
    public final int commentSize;

    public float pageWidth;
    public float pageHeight;
    public IPageControl pageControl;
    public Matrix matrix;
    /**
     * Raw list of BinderPositionComment; kept even before a matrix exists so a later redraw can
     * show it.
     */
    public List positionComments;
    public PositionCommentDragListener dragListener;
    public boolean previewMode = false;

    public int dragState = STATE_IDLE;
    /**
     * Screen rectangle of the whole page under the current matrix; drag clamping and the
     * page-to-screen scale read it.
     */
    public final RectF pageBounds = new RectF();

    public int touchDownX = 0;
    public int touchDownY = 0;
    public int dragDx = 0;
    public int dragDy = 0;

    /**
     * Create point in page coordinates; a value of zero on either axis suppresses the create
     * marker.
     */
    public float createX;
    public float createY;

    /**
     * Screen-absolute down position, used to measure the drag distance on release.
     */
    public float rawDownX = 0;
    public float rawDownY = 0;

    public PositionCommentLayer(Context context) {
        super(context);
        this.context = context;
        commentSize = GraphicsUtil.dip2px(context, 40);
    }

    @Override
    public boolean scaleTo(float scaleFactor, float sx, float sy, float scale) {
        return false;
    }

    @Override
    public boolean scrollBy(float dx, float dy) {
        return false;
    }

    @Override
    public boolean rotate(int scaleFactor) {
        return false;
    }

    @Override
    public boolean doubleTap(float x, float y) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(float x, float y) {
        return false;
    }

    @Override
    public void onDisplayMatrixChanged(Matrix matrix) {
        this.matrix = matrix;
        // Maps the page rectangle to screen space; if setPageSize has not run, both sizes are zero
        // and the bounds collapse to a single point.
        matrix.mapRect(pageBounds, new RectF(0, 0, pageWidth, pageHeight));
        // The rebuild is posted rather than run inline, so it happens after this call returns.
        post(new ShowPositionCommentsTask(this));
    }

    @Override
    public void onScaleBegin() {

    }

    @Override
    public void onScaleEnd() {

    }

    @Override
    public void setPageSize(float pageWidth, float pageHeight) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
    }

    @Override
    public void setPageControl(IPageControl pageControl) {
        this.pageControl = pageControl;
    }

    @Override
    public void showCreatePositionComment(float x, float y) {
        Log.i("PositionCommentLayer", "showCreatePositionComment() called with: x = {}, y = {}", x, y);
        this.createX = x;
        this.createY = y;
        // Redraws the stored list plus a create marker at the new point.
        showPositionComments(positionComments, true);
    }

    @Override
    public void showPositionComments(List<BinderPositionComment> positionComments) {
        Log.i("PositionCommentLayer", "showPositionComments() called with: positionComments = {}", positionComments);
        // Zeroing the create point makes the redraw leave out any create marker.
        this.createX = 0;
        this.createY = 0;
        showPositionComments(positionComments, false);
    }

    public void showPositionComments(List<BinderPositionComment> positionComments,
                                     boolean addCreatePosition) {
        this.positionComments = positionComments;
        // Without a matrix nothing can be mapped; the list is stored for the next redraw.
        if (matrix == null) return;

        // Every call discards all markers, including any moved by a drag, and lays them out again.
        removeAllViews();
        // add position view for each position comment
        if (this.positionComments != null) {
            for (Object obj : this.positionComments) {
                BinderPositionComment pc = (BinderPositionComment) obj;

                float[] f = new float[2];
                f[0] = pc.getX();
                f[1] = pc.getY();
                matrix.mapPoints(f);

                LayoutParams layoutParam =
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Margins center the marker on the mapped point; e.g. commentSize 80 px and a
                // mapped point (300, 500) give margins (260, 460).
                layoutParam.leftMargin = (int) (f[0] - commentSize / 2);
                layoutParam.topMargin = (int) (f[1] - commentSize / 2);
                layoutParam.gravity = Gravity.LEFT | Gravity.TOP;

                PositionView pv = new PositionView(getContext(), pc.getPagePosition());
                if (pc.getCommenter().isMyself()) {
                    // if it is my own comment, then allow the drag
                    pv.setOnTouchListener(new PositionTouchListener(this, pc, pv, false));
                } else {
                    // if it is a comment from others, then show it when clicked
                    if (!previewMode) {
                        pv.setOnClickListener(new PositionCommentClickListener(this, pc));
                    }
                }
                addView(pv, layoutParam);
            }
        }

        // add position view for creating position comment
        if (this.createX > 0f && this.createY > 0f && addCreatePosition) {
            // Both coordinates must be positive and the flag set, so a point on the page's top or
            // left edge shows no marker.
            float[] f = new float[2];
            f[0] = createX;
            f[1] = createY;
            matrix.mapPoints(f);

            LayoutParams layoutParam =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParam.leftMargin = (int) (f[0] - commentSize / 2);
            layoutParam.topMargin = (int) (f[1] - commentSize / 2);
            layoutParam.gravity = Gravity.LEFT | Gravity.TOP;

            // The create marker has page position 0 and no comment, and its touch listener runs in
            // create mode.
            PositionView pv = new PositionView(getContext(), 0, false);
            pv.setOnTouchListener(new PositionTouchListener(this, null, pv, true));
            addView(pv, layoutParam);
        }
        invalidate();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }

    public void setPositionCommentDragListener(PositionCommentDragListener listener) {
        this.dragListener = listener;
    }

    /**
     * Receives drag results in page coordinates: onPositionChanged for an existing comment,
     * onDragChanged for the create marker.
     */
    public interface PositionCommentDragListener {
        void onPositionChanged(BinderPositionComment comment, float newX, float newY);

        void onDragChanged(float newX, float newY);
    }

}
