/*
 * Draws a textarea-style placeholder box for another SvgElement, with one resize handle and
 * colours that follow whether that owning element is active. draw fills a rounded rectangle with
 * the edit paint and adds a border only when inactive, then lets the textarea superclass draw the
 * text. drawSelected draws fill and border, then the normal draw on top, then the selection
 * points. Both paints are created once and recoloured on every get, so their look tracks the
 * current active state.
 */
package com.am.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;

import java.util.ArrayList;
import java.util.List;

public class SvgSignElement extends SVGTextareaElement {

    /**
     * Owning element, set once at construction; its unique id decides the active or inactive
     * colours.
     */
    public final SvgElement element;
    public boolean resizable = true;

    public SvgSignElement(SvgElement element) {
        this.element = element;
        // Text is cut to fit the box and centred vertically.
        mAutoTruncate = true;
        setVerticalCenter(true);
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    @Override
    public List<PointF> getHandles() {
        List<PointF> handles = new ArrayList<>();
        // There are no handles when resizing is off or the global sign stage is 2; otherwise there
        // is one at the top-right corner.
        if (!resizable) {
            return handles;
        } else if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            return handles;
        }
        handles.add(new PointF(x + width, y));
        return handles;
    }

    @Override
    public void setContents(String contents) {
        super.setContents(contents);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
    }

    @Override
    public void moveHandle(float mx, float my) {
        // Resize from whichever corner the selected handle sits on
        if (mSelectedHandle.x == this.x && mSelectedHandle.y == this.y) {
            this.width = this.width + mSelectedHandle.x - mx;
            this.height = this.height + mSelectedHandle.y - my;
            this.x = mx;
            this.y = my;
        } else if (mSelectedHandle.x == this.x && mSelectedHandle.y == this.y + this.height) {
            this.width = this.width + mSelectedHandle.x - mx;
            this.height = this.height - mSelectedHandle.y + my;
            this.x = mx;
        } else if (mSelectedHandle.x == this.x + this.width && mSelectedHandle.y == this.y) {
            this.width = this.width - mSelectedHandle.x + mx;
            this.height = this.height + mSelectedHandle.y - my;
            this.y = my;
        } else if (mSelectedHandle.x == this.x + this.width && mSelectedHandle.y == this.y + this.height) {
            this.width = this.width - mSelectedHandle.x + mx;
            this.height = this.height - mSelectedHandle.y + my;
        }

        generatePath();

        // The handle follows the pointer, so it lines up with the moved corner and the next delta
        // is measured from here.
        mSelectedHandle.x = mx;
        mSelectedHandle.y = my;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rectF = getBounds();
        canvas.drawRoundRect(rectF, 3f, 3f, getEditPaint());
        // The border is drawn only when inactive; for the active look drawSelected adds the
        // border.
        if (!isActive(element.getUniqueId())) {
            canvas.drawRoundRect(rectF, 3f, 3f, getStrokePaint());
        }
        super.draw(canvas);
    }

    @Override
    public void drawSelected(Canvas canvas) {
        RectF rectF = getBounds();
        canvas.drawRoundRect(rectF, 3f, 3f, getEditPaint());
        canvas.drawRoundRect(rectF, 3f, 3f, getStrokePaint());
        // The selection points come last so the handles stay visible over the fill and text.
        draw(canvas);
        drawSelectPoint(canvas);
    }


    @Override
    public Paint getEditPaint() {
        if (mEditPaint == null) {
            mEditPaint = new Paint();
            mEditPaint.setAntiAlias(true);
            mEditPaint.setStyle(Paint.Style.FILL);
            mEditPaint.setColor(Color.parseColor("#FFC107"));
        }

        // The colour is set on every call, not just at creation, because the active state can
        // change between frames.
        if (isActive(element.getUniqueId())) {
            mEditPaint.setColor(Color.parseColor("#FFC107"));
        } else {
            mEditPaint.setColor(Color.parseColor("#F0F0F5"));
        }
        return mEditPaint;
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

        // The active border is twice the density-scaled width of the inactive one; for example,
        // density 3 gives 6 against 3 pixels.
        if (isActive(element.getUniqueId())) {
            mStrokePaint.setStrokeWidth(AnnotationDataMgr.getInstance().getDensity() * 2);
            mStrokePaint.setColor(Color.parseColor("#5252E5"));
        } else {
            mStrokePaint.setStrokeWidth(AnnotationDataMgr.getInstance().getDensity() * 1);
            mStrokePaint.setColor(Color.parseColor("#C8C8C8"));
        }
        return mStrokePaint;
    }
}
