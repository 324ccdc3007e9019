package util;

/**
 * Stand-in for Firebase Performance's logger (firebase-perf, not served): the manifest-flag reader
 * reports a failed read through it; the report carries no message, so nothing is logged.
 */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void report() {
    }
}
