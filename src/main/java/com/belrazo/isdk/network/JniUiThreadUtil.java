/*
 * Moves a call from any thread onto the Android main thread, where the subclass's onPostMessage
 * receives the same four values.
 */
package com.belrazo.isdk.network;

import android.os.Handler;
import android.os.Looper;

abstract class JniUiThreadUtil {

    public JniUiThreadUtil() {
    }

    public void postMessage(final long nativePointer, final long type, final long p0, final long p1) {
        Handler handler = new Handler(Looper.getMainLooper());

        // postMessage returns before the callback runs; the arguments are captured as final values
        // for the later task.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onPostMessage(nativePointer, type, p0, p1);
            }
        });
    }

    public abstract void onPostMessage(final long nativePointer, final long type,
                                       final long p0, final long p1);
}
