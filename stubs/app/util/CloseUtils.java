package app.util;

/**
 * Stand-in for Firebase Crashlytics' logger (firebase-crashlytics, not served), which the crash
 * handler takes before it records a crash; it logs nothing.
 */
public final class CloseUtils {
    private static final CloseUtils INSTANCE = new CloseUtils();

    private CloseUtils() {
    }

    public static CloseUtils getInstance() {
        return INSTANCE;
    }
}
