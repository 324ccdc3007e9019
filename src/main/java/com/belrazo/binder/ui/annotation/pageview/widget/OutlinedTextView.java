/*
 * Read-only text view that strokes an outline and then fills the glyphs, with the outline color
 * and width fixed at construction.
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

public class OutlinedTextView extends TextView {
    public Integer fontColor;
    public final Integer outlineColor;
    public final float strokeWidth;

    public OutlinedTextView(final Context context, Integer fontColor, final float textSize, Integer outlineColor,
                            final float strokeWidth, final Typeface typeface) {
        super(context);

        // The size arrives in pixels, and setTextSize(float) reads sp, so it is divided by
        // scaledDensity: 30 px at density 2 becomes 15 sp, drawn as 30 px.
        setTextSize(textSize / getResources().getDisplayMetrics().scaledDensity);

        this.fontColor = fontColor;

        this.outlineColor = outlineColor;
        this.strokeWidth = strokeWidth;

        setTypeface(typeface);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();

        if (outlineColor != null && outlineColor.intValue() != Integer.MIN_VALUE && strokeWidth > 0.0F) {
            setTextColor(outlineColor);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
        }

        // A null font color is replaced by black once and kept in the field.
        if (fontColor == null)
            fontColor = Color.BLACK;
        setTextColor(fontColor);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0F);
        super.onDraw(canvas);
    }
}
