package app.log;

/**
 * Error logging of the app helpers.
 */
public final class AppLog {
    private AppLog() {
    }

    /** Logs an error with its cause. */
    public static void error(String message, Throwable error) {
        Logger2.error(error, message, new Object[0], "AppLog", 0);
    }
}
