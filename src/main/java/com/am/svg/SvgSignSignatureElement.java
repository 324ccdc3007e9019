/*
 * A signature image field used for signing that keeps its aspect ratio. In some sign stages it
 * routes bounds, handles, drawing and moves to a companion SvgSignElement placeholder instead of
 * the image. shouldDelegateToSignElement decides this afresh on each call from the global sign
 * stage and the href, so one object can switch between placeholder and image as the stage changes.
 * Resizing uses one top-right handle, sets a scaled minimum size, keeps the ratio, and rejects any
 * box that leaves the drawable rectangle; accepted sizes and moves are copied onto the
 * placeholder.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.layer.drawer.SignDrawer;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SvgSignSignatureElement extends SvgSignatureElement {

    public SvgSignSignatureElement() {
        mKeepRatio = true;
    }

    /**
     * Stage 1 always delegates. Stages 2 and 3 delegate only while href is empty or the literal
     * text "null". Every other stage draws the image itself.
     */
    public boolean shouldDelegateToSignElement() {
        return AnnotationDataMgr.getInstance().getSignStage() == 1
                || ((AnnotationDataMgr.getInstance().getSignStage() == 3
                || AnnotationDataMgr.getInstance().getSignStage() == 2)
                && (com.belrazo.isdk.util.TextUtils.isEmpty(getHref()) || getHref().equals("null")));
    }

    @Override
    public List<PointF> getHandles() {
        if (shouldDelegateToSignElement() && mSvgSignElement != null) {
            return mSvgSignElement.getHandles();
        }
        List<PointF> handles = new ArrayList<>();
        // Without delegation, stage 2 offers no handles; otherwise there is one at the top-right
        // of the actual image box.
        if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            return handles;
        }
        handles.add(new PointF(mActualX + mActualWidth, mActualY));

        return handles;
    }

    @Override
    public void copyWithElement(SvgElement t) {
        super.copyWithElement(t);
        // Forced again after the superclass copy, so a copy always keeps the ratio whatever the
        // source had.
        mKeepRatio = true;
        if (t.mSvgSignElement != null) {
            try {
                // A clone of the source's placeholder is taken instead of the same object; on
                // CloneNotSupportedException this is only logged and the field is left as it was.
                mSvgSignElement = (SvgSignElement) t.mSvgSignElement.clone();
            } catch (CloneNotSupportedException e) {
                Log.e("SvgSignSignatureElement", "Error when clone element", e);
            }
        }
    }

    @Override
    public RectF getBounds() {
        if (shouldDelegateToSignElement() && mSvgSignElement != null) return mSvgSignElement.getBounds();
        // The box is built from x and y with the actual size fields, not the plain width and
        // height.
        return new RectF(this.x, this.y, mActualWidth + this.x, mActualHeight + this.y);
    }

    @Override
    public void moveHandle(float mx, float my) {
        // Only the top and right edges move: the bottom stays at startY + mActualHeight and x
        // never changes.
        float startY = this.y;
        float mActualY1 = startY + mActualHeight;
        // The ratio is taken before any change; for example, a 200 by 100 box gives 2.
        float ratio = mActualWidth / mActualHeight;

        float width = mActualWidth - mSelectedHandle.x + mx;
        float height = mActualHeight + mSelectedHandle.y - my;
        // The minimum width and height are the SignDrawer sizes times the global scale; below them
        // the handle is pinned to the limit rather than to the pointer.
        if (width < SignDrawer.SIGN_WIDTH * AnnotationDataMgr.getInstance().getScale()) {
            width = SignDrawer.SIGN_WIDTH * AnnotationDataMgr.getInstance().getScale();
            this.mSelectedHandle.x = this.x + width;
        } else {
            this.mSelectedHandle.x = mx;
        }

        if (height < SignDrawer.SIGN_HEIGHT * AnnotationDataMgr.getInstance().getScale()) {
            height = SignDrawer.SIGN_HEIGHT * AnnotationDataMgr.getInstance().getScale();
            // A clamped height keeps the bottom edge in place by placing the top at bottom minus
            // height.
            this.y = mActualY1 - height;
            this.mSelectedHandle.y = y;
        } else {
            this.y = my;
            this.mSelectedHandle.y = my;
        }

        // Keep the aspect ratio, driven by the new height
        width = ratio * height;
        // The candidate box is checked against the global drawable rect; for example, ratio 2 and
        // new height 120 give a 240 by 120 box at x and the new y.
        RectF rectF = new RectF(this.x, y, this.x + width, y + height);
        if (!AnnotationDataMgr.getInstance().getDrawableRectF().contains(rectF)) {
            // When the box is out of bounds, the handle and y return to their earlier values and
            // no size field changes.
            this.mSelectedHandle.x = this.x + mActualWidth;
            this.y = startY;
            this.mSelectedHandle.y = startY;
        } else {
            mActualWidth = width;
            mActualHeight = height;

            // Both the actual size and the superclass width and height are updated, so bounds,
            // drawing and path agree.
            super.width = width;
            super.height = height;
            this.mSelectedHandle.x = this.x + width;
            generatePath();

            // The placeholder gets the same box, which keeps it in step while it is the one drawn.
            if (shouldDelegateToSignElement() && mSvgSignElement != null) {
                mSvgSignElement.setX(x);
                mSvgSignElement.setY(y);
                mSvgSignElement.setWidth(super.width);
                mSvgSignElement.setHeight(super.height);
                mSvgSignElement.generatePath();
            }
        }
    }

    @Override
    public boolean isLocalSigned() {
        // Signed means href is non-empty and is not the literal text "null".
        return !android.text.TextUtils.isEmpty(this.getHref()) && !this.getHref().equals("null");
    }

    @Override
    public Paint getOutboxPaint() {
        if (mOutboxPaint == null) {
            mOutboxPaint = new Paint();
            mOutboxPaint.setAntiAlias(true);
            mOutboxPaint.setStyle(Paint.Style.FILL);
            mOutboxPaint.setColor(Color.parseColor("#FFC107"));
        }
        // When active and signed, a plain fill goes behind the image; otherwise the colour depends
        // only on the active state.
        if (isActive(getUniqueId())) {
            if (isLocalSigned()) {
                mOutboxPaint.setColor(Color.parseColor("#ffffff"));
                return mOutboxPaint;
            }
        }
        if (isActive(getUniqueId())) {
            mOutboxPaint.setColor(Color.parseColor("#FFC107"));
        } else {
            mOutboxPaint.setColor(Color.parseColor("#969699"));
        }
        return mOutboxPaint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (shouldDelegateToSignElement()) {
            if (mSvgSignElement == null) {
                // The placeholder is built lazily, the first time drawing needs it.
                generateSvgSignElement();
            }
            mSvgSignElement.draw(canvas);

        } else {
            super.draw(canvas);
        }
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Sign;
    }

    @Override
    public void drawSelected(Canvas canvas) {
        if (shouldDelegateToSignElement()) {
            mSvgSignElement.drawSelected(canvas);
        } else {
            // This flag makes the image draw add the stroke border around the picture.
            mDrawBorder = true;
            super.drawSelected(canvas);
            drawSelectPoint(canvas);
        }
    }

    @Override
    public int getElementType() {
        return 60;
    }

    @Override
    public void translate(float offsetX, float offsetY) {
        RectF rectF = new RectF(this.x + offsetX, this.y + offsetY, this.x + width + offsetX,
                this.y + height + offsetY);
        // A move that would leave the drawable rect is dropped as a whole; when no drawable rect
        // is set, any move is allowed.
        if (AnnotationDataMgr.getInstance().getDrawableRectF() != null
                && !AnnotationDataMgr.getInstance().getDrawableRectF().contains(rectF)) {
            return;
        }
        if (shouldDelegateToSignElement() && mSvgSignElement != null) {
            // The placeholder moves by the same offset first, so the two stay aligned.
            mSvgSignElement.translate(offsetX, offsetY);
        }
        super.translate(offsetX, offsetY);
    }

    @Override
    public void translate(float oldX, float oldY, boolean fromUndo) {
        if (fromUndo) {
            // Undo passes an absolute position, which is turned into an offset so the bounds check
            // applies; for example, x 50 with old 30 gives an offset of -20.
            translate(oldX - this.x, oldY - this.y);
        } else {
            // Otherwise the two values go straight to the superclass translate as offsets, so the
            // drawable-rect check above is not run.
            if (shouldDelegateToSignElement() && mSvgSignElement != null) {
                mSvgSignElement.translate(oldX, oldY);
            }
            super.translate(oldX, oldY);
        }
    }
}
