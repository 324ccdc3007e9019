package app.ui.theme;

import androidx.compose.runtime.Composer;

import colors.BooleanCallback;

/**
 * A fixed color that never reads a Context or resources.
 */
public final class PlainColor extends ThemeColor {

    public static final PlainColor instance = new PlainColor();

    @Override
    public final long resolve(Composer composer) {
        Composer $composer = (Composer) composer;
        $composer.startReplaceGroup(1598298129);
        // This returns the same BooleanCallback.plain value on every call.
        long clr = BooleanCallback.plain;
        $composer.endReplaceGroup();
        return clr;
    }
}
