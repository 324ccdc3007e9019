/*
 * Draws a numbered circular badge: a blue filled circle, a white ring and the white number
 * centered inside it. The html5 flag halves the alpha of both paints, and the view measures itself
 * to the circle plus its ring.
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.belrazo.binder.ui.annotation.util.GraphicsUtil;

public class PositionView extends View {
    public final int number;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final int padding;
    public final int radius;

    public PositionView(Context context, int number) {
        this(context, number, true);
    }

    public PositionView(Context context, int number, boolean html5) {
        super(context);
        this.number = number;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);
        if (html5) {
            strokePaint.setAlpha(127);
        }
        strokePaint.setStyle(Paint.Style.STROKE);

        // Padding doubles as the stroke width, so the half of the ring that lies outside the
        // circle fits inside the padding.
        padding = GraphicsUtil.dip2px(context, 2.0F);
        strokePaint.setStrokeWidth(padding);
        strokePaint.setTextSize(GraphicsUtil.sp2px(context, 17.0F));

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#2D9CF5"));

        fillPaint.setStyle(Paint.Style.FILL);
        if (html5) {
            fillPaint.setAlpha(127);
        }
        fillPaint.setStrokeWidth(0);

        radius = GraphicsUtil.dip2px(context, 40.0F) / 2;
    }

    @Override
    public CharSequence getContentDescription() {
        // Gives each badge a spoken label of "Position" followed by its number.
        return String.format("Position%d", number);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int cx = radius + padding;
        int cy = radius + padding;
        canvas.drawCircle(cx, cy, radius, fillPaint);
        canvas.drawCircle(cx, cy, radius, strokePaint);
        // A zero number draws the circle without text.
        if (number != 0) {
            int x = cx - (int) (strokePaint.measureText(String.valueOf(number)) / 2f);
            float fontheight = strokePaint.descent() + strokePaint.ascent();
            // Ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down enough to center the glyphs vertically, using cx because it equals cy.
            int y = (int) (cx - fontheight / 2f);
            canvas.drawText(String.valueOf(number), x, y, strokePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Overrides whatever size the parent offered with the fixed diameter plus padding on both
        // sides.
        int size = radius * 2 + padding * 2;
        setMeasuredDimension(size, size);
    }
}
