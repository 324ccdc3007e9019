package defaults;

/**
 * A value AppTheme.ComposeTheme reads after the theme's text appearances and then uses for
 * nothing; nothing in the app shows what it holds, so it is 0.
 */
public final class ThemeDefaults {
    public static final int value = 0;

    private ThemeDefaults() {
    }
}
