package com.belrazo.core.internal;

import com.belrazo.util.Log;

/**
 * Logs a failed request as an error line: what failed, its code and its message.
 */
public final class ErrorLogHelper {
    private ErrorLogHelper() {
    }

    /**
     * For example ("Session failed to start code", 404, " message=", "gone", tag) logs
     * "Session failed to start code404 message=gone" under tag.
     */
    public static void logError(String what, int code, String separator, String message, String tag) {
        Log.e(tag, what + code + separator + message);
    }
}
