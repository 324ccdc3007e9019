package diagnostics;

import android.util.Log;

/**
 * Reports misuse.
 */
public final class Errors {
    private Errors() {
    }

    /** Reports a misuse that the code goes on from. */
    public static void report(String message) {
        Log.e("Errors", message);
    }
}
