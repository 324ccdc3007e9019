package com.belrazo.isdk.util;

/**
 * Logging of the binder SDK's JSON channel; writes to the app's log.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        com.belrazo.util.Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        com.belrazo.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.belrazo.util.Log.e(tag, msg);
    }
}
