package app.support;

import android.util.Log;

/**
 * Helpers the compiled code calls: a log line made of a prefix and a message, and a data class's
 * hash step.
 */
public final class HashUtils {
    public static final String TAG = "App";

    private HashUtils() {
    }

    /** Writes prefix + message at the given android.util.Log priority, with the throwable's trace if any. */
    public static void log(int priority, String prefix, String message, Throwable throwable) {
        String text = prefix + message;
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, TAG, text);
    }

    /** One hash step of a data class: (hash + the field's hash) times the multiplier. */
    public static int hashWith(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
