/*
 * Sets typefaces on TextViews: either the bold style on the default family, or a font loaded by
 * resource id through Resources.getFont. applyFont and getTypeface return early on a null context,
 * and getTypeface then returns null.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class MXTypefaceUtils {
    public static void applyBoldFont(Context context, TextView textView) {
        textView.setTypeface(null, Typeface.BOLD);
    }

    public static void applyFont(Context context, TextView textView, int fontId) {
        if (context == null || textView == null) {
            return;
        }
        Typeface typeface = context.getResources().getFont(fontId);
        textView.setTypeface(typeface);
    }

    public static Typeface getTypeface(Context context, int typefaceId) {
        if (context == null) {
            return null;
        } else {
            return context.getResources().getFont(typefaceId);
        }
    }
}
