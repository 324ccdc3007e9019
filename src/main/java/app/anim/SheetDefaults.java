package app.anim;

/**
 * Defaults of the app's bottom sheet.
 */
public final class SheetDefaults {
    /** The sheet's elevation when the caller leaves it to the default, in dp. */
    public static final float defaultSize = 16.0f;

    private SheetDefaults() {
    }
}
