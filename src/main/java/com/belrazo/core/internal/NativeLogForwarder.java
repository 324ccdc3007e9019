/*
 * Routes log lines from the native library into the app's Log by level: Info goes to debug, Warn
 * to warning and Error to error.
 */
package com.belrazo.core.internal;

import com.belrazo.mxtracer.MXLogLevel;
import com.belrazo.mxtracer.OnNativeLogListener;
import com.belrazo.util.Log;

/**
 * 把Native库的log转发给Log
 */
public final class NativeLogForwarder implements OnNativeLogListener {
    @Override
    public final void onOutputLocalLog(final String logTag, final MXLogLevel logLevel, final String message) {
        // Any other level falls through the switch and is dropped.
        switch(logLevel) {
            case Info: {
                Log.d(logTag, message);
                break;
            }
            case Warn: {
                Log.w(logTag, message);
                break;
            }
            case Error: {
                Log.e(logTag, message);
            }
        }
    }
}
