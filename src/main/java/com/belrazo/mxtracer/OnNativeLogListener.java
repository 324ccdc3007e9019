package com.belrazo.mxtracer;

/**
 * Receives the native tracer's local log lines.
 */
public interface OnNativeLogListener {
    void onOutputLocalLog(String tag, MXLogLevel level, String msg);
}
