package app.logcat;

import android.util.Log;

/**
 * Prints log lines to logcat.
 */
public final class LogPrinter {
    public static final LogPrinter instance = new LogPrinter();

    public final void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
