package theme;

import app.ui.theme.PlainColor;
import app.ui.theme.ThemeColor;

/**
 * Theme colours the icon composables tint with.
 */
public final class ThemeColors {
    /** No tint: an icon keeps the colours its drawable has. */
    public static final ThemeColor ICON_TINT = PlainColor.instance;

    private ThemeColors() {
    }
}
