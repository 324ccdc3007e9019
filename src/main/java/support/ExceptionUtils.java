package support;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Runs a registered step guarded: a Throwable it throws is logged and dropped, so it can't stop
 * its caller (a fragment's constructor).
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void register(Function0 block) {
        try {
            block.invoke();
        } catch (Throwable e) {
            Log.w("ExceptionUtils", e);
        }
    }
}
