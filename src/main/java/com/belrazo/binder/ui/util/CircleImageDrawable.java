/*
 * Draws a filled gray circle with white text centered inside it, as a fixed-size Drawable. The
 * size field is the circle's diameter in pixels and also the intrinsic width and height; wrap uses
 * 40dp. Drawing starts at (0,0) and does not read getBounds. Alpha and color filter calls change
 * the single shared Paint that draw uses.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.belrazo.binder.ui.app.ApplicationDelegate;

/**
 * Class for drawing circle image
 */
public class CircleImageDrawable extends Drawable {

    public final String text;
    public final int size;
    public final Paint paint;

    public CircleImageDrawable(String text, int size) {
        this.text = text;
        this.size = size;
        paint = new Paint();
    }

    public static CircleImageDrawable wrap(String text) {
        return new CircleImageDrawable(text, UIDevice.dip2px(ApplicationDelegate.getContext(), 40));
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ApplicationDelegate.getContext().getResources().getColor(android.R.color.darker_gray));
        canvas.drawCircle(size / 2, size / 2, size / 2, paint);

        paint.setStrokeWidth(3);
        paint.setTextSize(UIDevice.dip2px(ApplicationDelegate.getContext(), 12));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline that centers the text vertically
        int baseline = (size - fm.bottom + fm.top) / 2 - fm.top;
        canvas.drawText(text, size / 2, baseline, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Translucent because the area outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
