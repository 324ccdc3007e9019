package app.webview.core;

import app.log.Logger2;

/**
 * Centralized debug logging utility for SecureWebView.
 * Logs only when [DEBUG] flag is enabled.
 */
public final class DebugLog {

    /**
     * Flag to toggle debug logging across the system.
     */
    public static final boolean DEBUG;

    /**
     * Logs an informational message with a tag.
     */
    public static void logInfo(String tag, String message) {
        // DEBUG is a compile-time constant set true below, so every call here logs.
        if (DEBUG) {
            // Every tag gets the "SecureWebview " prefix, which logcat filters must include.
            String formattedTag = "SecureWebview ".concat(tag);
            Logger2.warn(message, new Object[0], formattedTag, 8);
        }
    }

    /**
     * Logs a warning with a tag.
     */
    public static void logWarn(String tag, String message) {
        if (DEBUG) {
            Logger2.warn(message, new Object[0], "SecureWebview ".concat(tag), 8);
        }
    }

    /**
     * Logs a debug message with a tag.
     */
    public static void logDebug(String tag, String message) {
        if (DEBUG) {
            String formattedTag = "SecureWebview ".concat(tag);
            Logger2.debug(message, new Object[0], formattedTag, 8);
        }
    }

    /**
     * Logs an error message with an associated [throwable].
     */
    public static void logError(String tag, String message, Throwable throwable) {
        if (DEBUG) {
            String formattedTag = "SecureWebview ".concat(tag);
            // Only this call passes the throwable through, and the trailing numeric arguments
            // differ between the log methods.
            Logger2.error(throwable, message, new Object[0], formattedTag, 16);
        }
    }

    static {
        // Enable debug logging globally
        DEBUG = true;
    }
}
