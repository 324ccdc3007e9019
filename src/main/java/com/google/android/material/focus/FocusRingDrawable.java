package com.google.android.material.focus;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A ring drawn around its bounds when the view it sits on is focused; k is how far its fade-in
 * has come (1 = fully shown, as a cancelled fade-in leaves it, pdf.preview.AnimatorCallbackAdapter
 * kind 6).
 */
public class FocusRingDrawable extends Drawable {
    public float k;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    public FocusRingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setAlpha(Math.round(alpha * Math.max(0f, Math.min(1f, k))));
        canvas.drawRect(bounds.left + 1f, bounds.top + 1f, bounds.right - 1f, bounds.bottom - 1f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
