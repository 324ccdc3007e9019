package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Round colour button of the annotation panel: a circle filled with filledColor; when a stroke
 * size is set, a dot of that size in the circle's centre shows the pen width (white on the
 * colour). As an observer of the panel's size observable it follows the stroke size chosen.
 */
public class ColorButton extends View implements Observer {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int filledColor;
    public int strokeSize;

    public ColorButton(Context context) {
        super(context);
    }

    public ColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getFilledColor() {
        return filledColor;
    }

    public void setFilledColor(int color) {
        filledColor = color;
        invalidate();
    }

    public int getStrokeSize() {
        return strokeSize;
    }

    public void setStrokeSize(int size) {
        strokeSize = size;
        invalidate();
    }

    @Override
    public void update(Observable observable, Object size) {
        if (size instanceof Integer) {
            setStrokeSize((Integer) size);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        fillPaint.setColor(filledColor);
        canvas.drawCircle(cx, cy, radius, fillPaint);
        if (strokeSize > 0) {
            dotPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(cx, cy, Math.min(strokeSize / 2f, radius / 2f), dotPaint);
        }
    }
}
