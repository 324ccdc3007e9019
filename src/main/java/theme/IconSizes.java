package theme;

/** The icon sizes the icon composables fall back to, in dp. */
public final class IconSizes {
    /** Material's default icon size. */
    public static final float DEFAULT = 24;

    private IconSizes() {
    }
}
