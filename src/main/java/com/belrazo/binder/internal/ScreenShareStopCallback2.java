/*
 * Passes the result of stopping a screen share to an optional callback and turns error code 260
 * into a success. Other errors pass on unchanged, and with no callback, nothing happens.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class ScreenShareStopCallback2 implements ApiCallback {
    public final ApiCallback callback;

    public ScreenShareStopCallback2(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        int errorCode = sessionError.getErrorCode();
        ApiCallback callback = this.callback;
        // With code 260 and a null callback, nothing is reported at all.
        if (errorCode == 260) {
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
        } else if (callback != null) {
            callback.onFailed(sessionError);
        }
    }
}
