/*
 * Passes a logout result on to an optional caller callback, then logs it.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class LogoutCallback implements ApiCallback<Boolean> {
    public final ApiCallback callback;

    public LogoutCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Boolean result) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            // Reports TRUE whatever value was received.
            apiCallback.onCompleted(Boolean.TRUE);
        }
        Log.w("MxLoginImpl", "disconnect logout successfully!");
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            // The error is forwarded unchanged before being logged.
            apiCallback.onFailed(error);
        }
        Log.e("MxLoginImpl", "disconnect onFailed error=" + error);
    }
}
