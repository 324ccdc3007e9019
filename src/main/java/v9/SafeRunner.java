package v9;

import android.util.Log;

import kotlin.jvm.functions.Function0;

/**
 * Runs a step whose failure must not stop its caller (the application's and the main activity's
 * start-up steps): a Throwable it throws is logged and dropped.
 */
public final class SafeRunner {
    private SafeRunner() {
    }

    public static void I(Function0 block) {
        try {
            block.invoke();
        } catch (Throwable e) {
            Log.w("runSafely", e);
        }
    }
}
