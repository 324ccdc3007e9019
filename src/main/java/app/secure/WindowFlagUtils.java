package app.secure;

import android.view.Window;

/**
 * Sets and clears window flags (for example FLAG_SECURE, 8192, which blocks screenshots and screen
 * recording of the window).
 */
public final class WindowFlagUtils {
    private WindowFlagUtils() {
    }

    public static void setFlags(Window window, int flags, int mask) {
        window.setFlags(flags, mask);
    }

    public static void clearFlags(Window window, int flags) {
        window.clearFlags(flags);
    }
}
