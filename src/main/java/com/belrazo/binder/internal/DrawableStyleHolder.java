/*
 * Builds a fixed set of plain color drawables, colors and pixel sizes at construction, taking
 * sizes from the activity's display metrics. All fields are public and non-final apart from the
 * context, so callers read them directly and may replace them afterwards.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;

/**
 * A holder of drawables, colors and sizes.
 */
public final class DrawableStyleHolder {

    public final Context context;

    public Drawable transparentDrawable;
    public Drawable blackDrawable;
    public Drawable topButtonBackground;
    public Drawable middleButtonBackground;
    public Drawable bottomButtonBackground;
    public Drawable singleButtonBackground;

    public int whiteColor, blackColor;

    public int iconSizePx, strokeWidthPx, paddingPx;
    public float textSizePx;

    public DrawableStyleHolder(FragmentActivity context) {
        this.context = context;

        transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
        blackDrawable = new ColorDrawable(Color.BLACK);
        // All four button backgrounds are one shared gray ColorDrawable instance, so changing the
        // state of one, such as its alpha or bounds, changes all four.
        singleButtonBackground = bottomButtonBackground = middleButtonBackground = topButtonBackground = new ColorDrawable(Color.GRAY);

        whiteColor = Color.WHITE;
        blackColor = Color.BLACK;

        // Converts dp to pixels by display density: at density 2.0, 20 dp becomes 40 px, 2 dp 4 px
        // and 10 dp 20 px; the int cast truncates, so 20 dp at density 1.33 gives 26.
        iconSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        strokeWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // The text size is truncated to a whole pixel before being stored as a float, so 16 dp at
        // density 1.5 is stored as 24.0.
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
    }
}
