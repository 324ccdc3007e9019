/*
 * Routes log lines from the native tracer into the app logger by level.
 */
package com.belrazo.core.internal;

import com.belrazo.mxtracer.MXLogLevel;
import com.belrazo.mxtracer.OnNativeLogListener;
import com.belrazo.util.Log;

public final class NativeLogBridge implements OnNativeLogListener {
    @Override // com.belrazo.mxtracer.OnNativeLogListener
    public final void onOutputLocalLog(String tag, MXLogLevel level, String message) {
        switch (level) {
            case Info:
                // Info messages are written at debug level.
                Log.d(tag, message);
                return;
            case Warn:
                Log.w(tag, message);
                return;
            case Error:
                Log.e(tag, message);
                return;
            // Any other level is dropped.
            default:
                return;
        }
    }
}
