package util;

import java.util.List;

/**
 * List and string helpers the compiled code calls: the n-th element from a list's end (1 is the
 * last), and strings joined from parts.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static Object getElement(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }

    public static Object elementAt(int fromEnd, List<?> list) {
        return getElement(fromEnd, list);
    }

    public static String concat(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Starts a builder with both parts, for the caller to append the rest. */
    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /** Logs the prefix and the message at the given android.util.Log priority, with the throwable's trace when one is given. */
    public static void log(int priority, String prefix, String message, Throwable throwable) {
        app.support.HashUtils.log(priority, prefix, message, throwable);
    }
}
