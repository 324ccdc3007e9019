/*
 * Draws a gray filled circle with the given text centered over it in white. The paints are set up
 * once in the constructor. draw recomputes the text size and position on every call. Alpha and
 * color filters apply to both paints.
 */
package com.belrazo.binder.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class LetterAvatarDrawable extends Drawable {
    public final String text;
    public final Paint textPaint;
    public final Paint circlePaint;
    public float textX;
    public float textY;
    /**
     * Zero until the first draw, which sets it to half the canvas's smaller side; later draws
     * reuse that value.
     */
    public int radius;

    public LetterAvatarDrawable(String text) {
        TextUtils.isEmpty("-");
        this.text = text;
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(Color.parseColor("white"));
        this.textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        this.circlePaint = new Paint();
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setColor(ApplicationDelegate.getColor(android.R.color.darker_gray));
    }

    public void draw(Canvas canvas) {
        // The text size is 33% of the bounds' height: bounds 96 pixels tall give text 31.68 pixels
        // high.
        this.textPaint.setTextSize(((float) getBounds().height()) * 33.0f / 100.0f);
        if (!TextUtils.isEmpty(this.text)) {
            float textWidth = this.textPaint.measureText(this.text);
            // Centers the measured text across the width. With a width of 96 and a text width of
            // 40, x = 48 - 20 = 28.
            this.textX = (((float) getBounds().width()) / 2.0f) - (textWidth / 2.0f);
            // Ascent is negative, so subtracting the average of ascent and descent moves the
            // baseline down until the middle of the glyphs sits at the vertical center.
            this.textY = (((float) getBounds().height()) / 2.0f) - ((this.textPaint.ascent() + this.textPaint.descent()) / 2.0f);
        }
        if (this.radius <= 0) {
            // A radius of zero or less is replaced here, so a radius set earlier to a positive
            // value is kept.
            this.radius = Math.min(canvas.getWidth(), canvas.getHeight()) / 2;
        }
        float circleRadius = (float) this.radius;
        // The center is (radius, radius) measured from the canvas origin, not from the center of
        // the bounds.
        canvas.drawCircle(circleRadius, circleRadius, circleRadius, circlePaint);
        if (!TextUtils.isEmpty(this.text)) {
            canvas.drawText(this.text, this.textX, textY, this.textPaint);
        }
    }

    public void setAlpha(int alpha) {
        this.textPaint.setAlpha(alpha);
        this.circlePaint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
        this.circlePaint.setColorFilter(colorFilter);
    }

    public int getOpacity() {
        // Reported as translucent because the area outside the circle is left undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
