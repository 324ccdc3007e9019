package app.collections;

import kotlin.collections.ArraysKt;

/**
 * Kotlin's array functions under the name the app's classes call them by.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A copy of bytes[from, to) (Kotlin's copyOfRange). */
    public static byte[] copyRange(int from, int to, byte[] bytes) {
        return ArraysKt.copyOfRange(bytes, from, to);
    }
}
