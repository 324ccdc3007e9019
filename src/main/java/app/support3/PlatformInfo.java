package app.support3;

/** The platform's name. */
public final class PlatformInfo {
    public static final String NAME = "Android";

    private PlatformInfo() {
    }
}
