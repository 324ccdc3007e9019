/*
 * Handles touches on one position-comment marker, keeping drag state in fields of the owning
 * PositionCommentLayer. Down records local and screen-absolute positions. Move shifts the marker
 * by the delta from down, clamped to the page's screen bounds, and lays it out directly. Up or
 * cancel after a drag converts the screen distance to page units and reports it to the layer's
 * drag listener, either as a new create point or as a new position for an existing comment. An up
 * without a drag opens the comment through the page control unless in preview mode.
 */
package com.belrazo.binder.ui.annotation.pageview.layer;

import android.view.MotionEvent;
import android.view.View;

import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.annotation.pageview.widget.PositionView;
import com.belrazo.binder.ui.annotation.util.GraphicsUtil;

public final class PositionTouchListener implements View.OnTouchListener {

    public final PositionCommentLayer layer;
    public final BinderPositionComment comment;
    public final PositionView view;
    /**
     * True for the marker of a comment being created; comment is then null.
     */
    public final boolean isCreate;

    public PositionTouchListener(PositionCommentLayer layer, BinderPositionComment pc,
                                 PositionView pv, boolean isCreate) {
        this.layer = layer;
        this.comment = pc;
        this.view = pv;
        this.isCreate = isCreate;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        // Local coordinates within the marker, truncated to int.
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                layer.dragState = PositionCommentLayer.STATE_IDLE;
                layer.rawDownX = e.getRawX();
                layer.rawDownY = e.getRawY();
                layer.touchDownX = x;
                layer.touchDownY = y;
                layer.dragDx = 0;
                layer.dragDy = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is tested against the delta stored by the previous move, before it
                // is updated, so dragging starts on the move after the first one that exceeds 2
                // px.
                if (Math.abs(layer.dragDx) > 2 || Math.abs(layer.dragDy) > 2) {
                    if (layer.dragState != PositionCommentLayer.STATE_DRAGGING)
                        layer.dragState = PositionCommentLayer.STATE_DRAGGING;
                }

                // Stops ancestors from intercepting the gesture, such as scrolling the page, while
                // the marker moves.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                layer.dragDx = x - layer.touchDownX;
                layer.dragDy = y - layer.touchDownY;

                // New edges are the view's current frame plus the delta; layout params are
                // untouched, so the next rebuild of the layer puts the marker back at its stored
                // position.
                float left = view.getLeft() + layer.dragDx;
                float top = view.getTop() + layer.dragDy;
                float right = view.getRight() + layer.dragDx;
                float bottom = view.getBottom() + layer.dragDy;
                // keep the view inside the page bounds
                if (left <= layer.pageBounds.left) {
                    left = layer.pageBounds.left;
                }
                // Each edge at or past a bound is pinned, and if the marker would then be narrower
                // than 40 dp the opposite edge is moved to 40 dp plus 10 px from that bound; e.g.
                // bounds left 100, 40 dp = 80 px, left 90 and right 170: left becomes 100, and
                // since 170 - 80 <= 100, right becomes 190.
                if (right - GraphicsUtil.dip2px(layer.context, 40) <= layer.pageBounds.left) {
                    right = layer.pageBounds.left + GraphicsUtil.dip2px(layer.context, 40) + 10;
                    left = layer.pageBounds.left;
                }
                if (right >= layer.pageBounds.right) {
                    right = layer.pageBounds.right;
                }
                if (left + GraphicsUtil.dip2px(layer.context, 40) > layer.pageBounds.right) {
                    left = layer.pageBounds.right - GraphicsUtil.dip2px(layer.context, 40) - 10;
                    right = layer.pageBounds.right;
                }
                if (top <= layer.pageBounds.top) {
                    top = layer.pageBounds.top;
                }
                // Vertical clamping follows the same pattern with top and bottom.
                if (bottom - GraphicsUtil.dip2px(layer.context, 40) < layer.pageBounds.top) {
                    bottom = layer.pageBounds.top + GraphicsUtil.dip2px(layer.context, 40) + 10;
                    top = layer.pageBounds.top;
                }
                if (bottom >= layer.pageBounds.bottom) {
                    bottom = layer.pageBounds.bottom;
                }
                if (top + GraphicsUtil.dip2px(layer.context, 40) >= layer.pageBounds.bottom) {
                    top = layer.pageBounds.bottom - GraphicsUtil.dip2px(layer.context, 40) - 10;
                    bottom = layer.pageBounds.bottom;
                }

                view.layout((int) left, (int) top, (int) right, (int) bottom);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                // Up and cancel both release the parent; only a finished drag produces a position
                // update.
                if (layer.dragState == PositionCommentLayer.STATE_DRAGGING) {
                    if (isCreate) {
                        float dx = e.getRawX() - layer.rawDownX;
                        float dy = e.getRawY() - layer.rawDownY;
                        // Screen pixels per page unit is the page's screen height over pageHeight,
                        // used for both axes; e.g. bounds height 2000 and pageHeight 1000 give 2,
                        // so a 60 px rightward drag adds 30 to createX.
                        layer.createX += (dx / ((layer.pageBounds.bottom - layer.pageBounds.top)
                                / layer.pageHeight));
                        layer.createY += (dy / ((layer.pageBounds.bottom - layer.pageBounds.top)
                                / layer.pageHeight));

                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        if (layer.dragListener != null) {
                            layer.dragListener.onDragChanged(layer.createX, layer.createY);
                        }
                    } else {
                        if (comment != null) {
                            int currentPositionX = comment.getX();
                            int currentPositionY = comment.getY();
                            float[] f = new float[2];
                            f[0] = currentPositionX;
                            f[1] = currentPositionY;
                            layer.matrix.mapPoints(f);

                            // Same page scale as in the create branch.
                            float currentScale =
                                    (layer.pageBounds.bottom - layer.pageBounds.top)
                                            / layer.pageHeight;
                            // Half the marker size in page units, kept as a margin from each page
                            // edge; e.g. commentSize 80 px and scale 2 give 20.
                            int padding = (int) ((layer.commentSize / 2) / currentScale);
                            // New page coordinates come from a_2.b, given the raw up and down
                            // positions, the scale and the comment's current page coordinate.
                            int newX = (int) com.google.android.gms.internal.places.a_2.b(e.getRawX(),
                                    layer.rawDownX, currentScale, currentPositionX);
                            int newY = (int) com.google.android.gms.internal.places.a_2.b(e.getRawY(),
                                    layer.rawDownY, currentScale, currentPositionY);

                            // Clamps into the padded page; e.g. pageWidth 600 and padding 20 turn
                            // newX 590 into 575 and newX 5 into 20.
                            if (newX <= padding) newX = padding;
                            if (newX > (layer.pageWidth - padding)) newX = (int) (layer.pageWidth - padding - 5);
                            if (newY >= (layer.pageHeight - padding)) newY = (int) (layer.pageHeight - padding) - 5;
                            if (newY <= padding) newY = padding;
                            if (layer.dragListener != null) {
                                layer.dragListener.onPositionChanged(comment, newX, newY);
                            }
                        }
                    }
                    // Resets drag state so a later release without movement counts as a tap.
                    layer.dragState = PositionCommentLayer.STATE_IDLE;
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    // A tap opens the comment through the page control unless in preview mode.
                    if (!layer.previewMode && layer.pageControl != null) {
                        layer.pageControl.showPositionComment(comment);
                    }
                }
                break;
        }
        // Every event is consumed, so the view's own touch handling never receives them.
        return true;
    }

}
