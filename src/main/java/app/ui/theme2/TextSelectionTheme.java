package app.ui.theme2;

import androidx.compose.foundation.text.selection.TextSelectionColors;
import androidx.compose.runtime.h0;

import graphics.ColorFactory;
import graphics.ColorOps;

import app.provider.ServiceProvider;

public abstract class TextSelectionTheme {

    /**
     * Created once when the class loads.
     */
    public static final h0 SelectionLocal = new h0(new ServiceProvider(19));

    /***
     * Selection colors: the handle color, and the same color at alpha 0.4 as background.
     */
    public static final TextSelectionColors SelectionColors;
    static {
        long color = ColorFactory.fromArgb(4282550004L);
        // Both colors come from one base value, so changing it changes both; only the alpha
        // differs.
        SelectionColors = new TextSelectionColors(
                color,
                ColorOps.withAlpha(color, 0.4f));
    }
}
