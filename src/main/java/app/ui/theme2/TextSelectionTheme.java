/*
 * Holds a static composition local backed by ServiceProvider(19) and one set of text selection
 * colors, built once when the class loads.
 */
package app.ui.theme2;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

import androidx.compose.ui.graphics.ColorKt;

import graphics.ColorOps;

import app.provider.ServiceProvider;

public abstract class TextSelectionTheme {

    public static final StaticProvidableCompositionLocal SelectionLocal = new StaticProvidableCompositionLocal(new ServiceProvider(19));

    /***
     * Selection colors: the handle color, and the same color at alpha 0.4 as background.
     */
    public static final TextSelectionColors SelectionColors;
    static {
        // The value is passed as a Long, so Color reads it as a packed 32-bit ARGB value.
        long color = ColorKt.Color(4282550004L);
        SelectionColors = ColorOps.selectionColors(
                color,
                ColorOps.withAlpha(color, 0.4f));
    }
}
