/*
 * A ThemeColor singleton that reads no resource or context; its resolve opens and closes its own
 * replace group around returning the unspecified color, so callers get no concrete color from it.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.ColorKt;

public final class PlainColor extends ThemeColor {

    public static final PlainColor instance = new PlainColor();

    @Override
    public final long resolve(Composer composer) {
        Composer $composer = composer;
        $composer.startReplaceGroup(1598298129);
        // This returns the same ColorKt.UnspecifiedColor value on every call.
        long clr = ColorKt.UnspecifiedColor;
        $composer.endReplaceGroup();
        return clr;
    }
}
