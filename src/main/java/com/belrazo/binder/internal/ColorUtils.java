/*
 * Static helpers that shade an ARGB color while keeping its alpha: one scales each channel toward
 * black, the other blends it toward white.
 */
package com.belrazo.binder.internal;

import android.graphics.Color;

public abstract class ColorUtils {
    public static int darkenColor(int color) {
        // Scaling by 0.85 truncates, so red 200 becomes 170.
        int r = (int) (Color.red(color) * 0.85f);
        int g = (int) (Color.green(color) * 0.85f);
        int b = (int) (Color.blue(color) * 0.85f);
        return Color.argb(Color.alpha(color), Math.max(r, 0), Math.max(g, 0), Math.max(b, 0));
    }

    public static int lightenColor(int color) {
        // Keeps 70% white plus 30% of the channel: 0 becomes 178 and 100 becomes 208.
        int r = (int) ((((Color.red(color) * 0.3f) / 255.0f) + 0.7f) * 255.0f);
        int g = (int) ((((Color.green(color) * 0.3f) / 255.0f) + 0.7f) * 255.0f);
        int b = (int) ((((Color.blue(color) * 0.3f) / 255.0f) + 0.7f) * 255.0f);
        return Color.argb(Color.alpha(color), r, g, b);
    }
}
