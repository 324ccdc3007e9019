/*
 * Draws a rectangular text avatar. A gray background fills the bounds, and the given text is drawn
 * in white light sans-serif, centered horizontally and vertically. The background rectangle, text
 * size and text position are cached in fields, cleared when the bounds change and rebuilt on the
 * next draw.
 */
package com.belrazo.binder.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.belrazo.binder.ui.app.ApplicationDelegate;

public final class TextAvatarDrawable extends Drawable {
    public final Paint backgroundPaint;
    /**
     * A null value marks the cached geometry as stale.
     */
    public RectF rect;
    public final String text;
    public final Paint textPaint;
    public float textX;
    public float textY;

    public TextAvatarDrawable(String text) {
        TextUtils.isEmpty("-");
        this.text = text;
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(Color.parseColor("white"));
        this.textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(ApplicationDelegate.getColor(android.R.color.darker_gray));
    }

    @Override
    public final void draw(Canvas canvas) {
        // Geometry is computed on the first draw after the bounds change and reused afterwards.
        if (this.rect == null) {
            this.rect = new RectF(getBounds());
            // The text size is 33% of the bounds height. For example, 90 pixels gives 90 × 33 /
            // 100 = 29.7.
            this.textPaint.setTextSize((((float) getBounds().height()) * 33.0f) / 100.0f);
            if (!TextUtils.isEmpty(this.text)) {
                float fMeasureText = this.textPaint.measureText(this.text);
                // The text is centered horizontally by starting it half its measured width left of
                // the middle. With left 0, width 90 and a text width of 40, it starts at 45 − 20 =
                // 25.
                this.textX = getBounds().left + (((float) getBounds().width()) / 2.0f) - (fMeasureText / 2.0f);
                // The baseline is set so the glyphs are centered vertically. ascent is negative,
                // so subtracting half of ascent plus descent moves the baseline below the
                // midpoint. With top 0, height 90, ascent −28 and descent 7, y = 45 + 10.5 = 55.5.
                this.textY = getBounds().top + (((float) getBounds().height()) / 2.0f) - ((this.textPaint.ascent() + this.textPaint.descent()) / 2.0f);
            }
        }
        canvas.drawRect(this.rect, this.backgroundPaint);
        // Empty or null text draws only the background, and its position is never computed.
        if (!TextUtils.isEmpty(this.text)) {
            canvas.drawText(this.text, this.textX, this.textY, this.textPaint);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Only the cache is cleared here. Nothing requests a redraw, so the new geometry is
        // computed when the next draw happens.
        this.rect = null;
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent because setAlpha can make both paints partly transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int i) {
        // Alpha and color filter are applied to both paints, so text and background stay
        // consistent.
        this.textPaint.setAlpha(i);
        this.backgroundPaint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.textPaint.setColorFilter(colorFilter);
        this.backgroundPaint.setColorFilter(colorFilter);
    }
}
