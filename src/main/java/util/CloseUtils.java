package util;

import kotlin.coroutines.CoroutineContext;

/** Context arithmetic as the bridge handlers call it: combine is the two contexts joined, the right one winning on a shared key. */
public final class CloseUtils {
    private CloseUtils() {
    }

    public static CoroutineContext combine(CoroutineContext left, CoroutineContext right) {
        return left.plus(right);
    }
}
