/*
 * A single-line text field used for signing that, in some sign stages, shows an SvgSignElement
 * placeholder instead of its own text. shouldDelegateToSignElement is checked on each call to
 * route bounds, drawing, selection drawing and moves, and the placeholder is created lazily on
 * first draw. Its own colours depend on whether it is active and whether it already holds text.
 * adjustSize fits the box to the measured text, with a scaled minimum width.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

public class SvgSignTextElement extends SVGTextareaElement {

    public SvgSignTextElement() {
        // Gives the background rounded corners and keeps the text on one line.
        mBackgroundRound = 5;
        mSingleLine = true;
    }

    public boolean shouldDelegateToSignElement() {
        // Stage 1 always delegates. Stages 2, 3 and 4 delegate only while the contents are empty
        // or the literal text "null".
        return AnnotationDataMgr.getInstance().getSignStage() == 1
                || ((AnnotationDataMgr.getInstance().getSignStage() == 3
                || AnnotationDataMgr.getInstance().getSignStage() == 2
                || AnnotationDataMgr.getInstance().getSignStage() == 4)
                && (TextUtils.isEmpty(getContents()) || getContents().equals("null")));
    }

    public void adjustSize() {
        // An unsigned field gets the minimum width of 100 times the global scale.
        if (!isLocalSigned()) {
            setWidth(100 * AnnotationDataMgr.getInstance().getScale());
        } else {
            // The paint is set up before measuring, so the width comes from the current text
            // paint.
            initPaint();
            float w = mTextPaint.measureText(getContents());
            // Five units of padding are added; for example, at scale 1, text measuring 120 gives
            // width 125, while text measuring 80 stays at 100.
            if (w + 5 > 100 * AnnotationDataMgr.getInstance().getScale()) {
                setWidth(w + 5);
            } else {
                setWidth(100 * AnnotationDataMgr.getInstance().getScale());
            }
        }
        // The path is rebuilt after the width changes so the outline matches.
        generatePath();
    }

    @Override
    public void translate(float offsetX, float offsetY) {
        RectF rectF = new RectF(this.x + offsetX, this.y + offsetY, this.x + width + offsetX,
                this.y + height + offsetY);
        // A move that leaves the drawable rect is dropped; otherwise the placeholder and the text
        // move together.
        if (AnnotationDataMgr.getInstance().getDrawableRectF() != null
                && !AnnotationDataMgr.getInstance().getDrawableRectF().contains(rectF)) {
            return;
        }
        if (shouldDelegateToSignElement() && mSvgSignElement != null) {
            mSvgSignElement.translate(offsetX, offsetY);
        }
        super.translate(offsetX, offsetY);
    }


    @Override
    public void translate(float oldX, float oldY, boolean fromUndo) {
        if (fromUndo) {
            // Undo's absolute position becomes an offset so it goes through the same bounds check.
            translate(oldX - this.x, oldY - this.y);
        } else {
            if (shouldDelegateToSignElement() && mSvgSignElement != null) {
                mSvgSignElement.translate(oldX, oldY);
            }
            super.translate(oldX, oldY);
        }
    }

    @Override
    public boolean isLocalSigned() {
        // Any non-empty contents count as signed, including the text "null".
        return !TextUtils.isEmpty(contents);
    }

    @Override
    public RectF getBounds() {
        if (shouldDelegateToSignElement() && mSvgSignElement != null) return mSvgSignElement.getBounds();
        return super.getBounds();
    }

    @Override
    public void draw(Canvas canvas) {
        if (shouldDelegateToSignElement()) {
            if (mSvgSignElement == null) {
                generateSvgSignElement();
            }
            mSvgSignElement.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void drawSelected(Canvas canvas) {
        if (shouldDelegateToSignElement()) {
            if (mSvgSignElement == null) {
                generateSvgSignElement();
            }
            mSvgSignElement.drawSelected(canvas);
        } else {
            // The border is drawn first, beneath the superclass's selected rendering.
            canvas.drawRoundRect(getBounds(), 3f, 3f, getStrokePaint());
            super.drawSelected(canvas);
        }
    }

    @Override
    public Integer getStrokeColor() {
        return Color.RED;
    }

    @Override
    public int getElementType() {
        return 90;
    }

    @Override
    public Paint getEditPaint() {
        if (mEditPaint == null) {

            mEditPaint = new Paint();
            mEditPaint.setAntiAlias(true);
            mEditPaint.setStyle(Paint.Style.FILL);
            mEditPaint.setColor(Color.parseColor("#FFC107"));
        }
        // When active and signed, a plain fill is used; otherwise the colour depends only on the
        // active state.
        if (isActive(getUniqueId())) {
            if (isLocalSigned()) {
                mEditPaint.setColor(Color.parseColor("#ffffff"));
                return mEditPaint;
            }
        }
        if (isActive(getUniqueId())) {
            mEditPaint.setColor(Color.parseColor("#FFC107"));
        } else {
            mEditPaint.setColor(Color.parseColor("#969699"));
        }
        return mEditPaint;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Sign;
    }

    @Override
    public boolean isValid() {
        // Reports valid whatever the contents are.
        return true;
    }

    @Override
    public Paint getStrokePaint() {
        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setAntiAlias(true);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeWidth(AnnotationDataMgr.getInstance().getDensity() * 2);
            mStrokePaint.setColor(Color.parseColor("#5252E5"));
        }
        // The colour is set on each call; the active border is twice the density-scaled width of
        // the inactive one.
        if (isActive(getUniqueId())) {
            mStrokePaint.setStrokeWidth(AnnotationDataMgr.getInstance().getDensity() * 2);
            mStrokePaint.setColor(Color.parseColor("#5252E5"));
        } else {
            mStrokePaint.setStrokeWidth(AnnotationDataMgr.getInstance().getDensity() * 1);
            mStrokePaint.setColor(Color.parseColor("#C8C8C8"));
        }
        return mStrokePaint;
    }
}
