/*
 * Custom view that draws a rounded square filled with a settable colour and, when selected,
 * outlines it with a stroke. Each setter stores its value and calls invalidate, so onDraw repaints
 * from the current fields.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class ColorSwatchView extends View {

    public final Paint fillPaint = new Paint();
    public int strokeColor = 0xFF00ffff;
    public final RectF rect = new RectF();
    public final Paint strokePaint;
    public int filledColor;
    public boolean selected;

    public ColorSwatchView(Context contex) {
        super(contex);

        // The stroke paint is built once as a 10-pixel anti-aliased outline in strokeColor;
        // setStrokeColor updates its colour later.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(10.f);
        strokePaint.setColor(strokeColor);
    }

    public int getFilledColor() {
        return filledColor;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int h = getWidth();
        int v = getHeight();

        // Draw a square whose side is the smaller of width and height
        int size;
        // For example, 120 wide by 80 high gives an 80-pixel square anchored at the top-left;
        // equal sides take the width.
        if (h > v) {
            size = v;
        } else if (h < v) {
            size = h;
        } else {
            size = h;
        }

        // The fill paint is reset on every draw, so a new filledColor takes effect on the next
        // frame.
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(filledColor);
        fillPaint.setStyle(Paint.Style.FILL);

        rect.set(0, 0, size, size);
        canvas.drawRoundRect(rect, 15f, 15f, fillPaint);

        // The outline is drawn after the fill, so it sits on top with the same corner radius of
        // 15.
        if (selected) {
            canvas.drawRoundRect(rect, 15f, 15f, strokePaint);
        }
    }

    public void setFilledColor(int color) {
        filledColor = color;

        invalidate();
    }

    @Override
    public void setSelected(boolean select) {
        selected = select;

        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        strokePaint.setColor(strokeColor);

        invalidate();
    }
}
