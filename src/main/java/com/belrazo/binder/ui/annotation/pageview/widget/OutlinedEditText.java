/*
 * Draws editable text twice per frame, first an optional stroked outline in outlineColor, then a
 * fill in fontColor. Colors and width are set through the setters and read on the next draw. The
 * outline width defaults to 5 px, and a null font color becomes black.
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class OutlinedEditText extends EditText {
    public Integer fontColor;
    public Integer outlineColor;
    public float strokeWidth = 5f;

    public OutlinedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public OutlinedEditText(Context context) {
        super(context);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = getPaint();

        // No outline when the color is null, equals the MIN_VALUE marker, or the width is not
        // positive.
        if (outlineColor != null && outlineColor.intValue() != Integer.MIN_VALUE && strokeWidth > 0.0F) {
            setTextColor(outlineColor);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            super.onDraw(canvas);
        }

        // The black default is stored in the field, so it remains in effect until setFontColor is
        // called again.
        if (fontColor == null)
            fontColor = Color.BLACK;
        setTextColor(fontColor);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0F);
        super.onDraw(canvas);
    }

    public void setFontColor(Integer fontColor) {
        this.fontColor = fontColor;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
