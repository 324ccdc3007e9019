package webconfig;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Runs the check a web-config event hands on (MiscActionConsumer kind 5) guarded: a Throwable it
 * throws is logged and dropped, so it can't stop the event's other consumers.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void checkForUpdate(Function0 check) {
        try {
            check.invoke();
        } catch (Throwable e) {
            Log.w("ExceptionUtils", e);
        }
    }
}
