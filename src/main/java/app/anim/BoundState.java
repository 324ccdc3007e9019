package app.anim;

/**
 * A theme's colour set, the app's copy of the Material colours: seven base colours, the five
 * colours drawn on them and whether the set is a light one. Colours are packed Compose colour
 * values. ColorSchemes.localScheme hands the current set to the composables.
 */
public final class BoundState {
    public final long primary;
    public final long primaryVariant;
    public final long secondary;
    public final long secondaryVariant;
    public final long background;
    public final long surface;
    public final long error;
    public final long onPrimary;
    public final long onSecondary;
    public final long onBackground;
    public final long onSurface;
    public final long onError;
    public final boolean isLight;

    public BoundState(long primary, long primaryVariant, long secondary, long secondaryVariant, long background,
                      long surface, long error, long onPrimary, long onSecondary, long onBackground, long onSurface,
                      long onError, boolean isLight) {
        this.primary = primary;
        this.primaryVariant = primaryVariant;
        this.secondary = secondary;
        this.secondaryVariant = secondaryVariant;
        this.background = background;
        this.surface = surface;
        this.error = error;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onBackground = onBackground;
        this.onSurface = onSurface;
        this.onError = onError;
        this.isLight = isLight;
    }

    /** The colour sheets and cards are drawn in: the surface colour. */
    public long baseColor() {
        return surface;
    }
}
