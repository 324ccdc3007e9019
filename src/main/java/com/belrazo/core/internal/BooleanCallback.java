package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class BooleanCallback implements ApiCallback<Boolean> {
    public final ApiCallback callback;

    @Override
    public void onCompleted(Boolean bool) {
        if (callback != null) {
            callback.onCompleted(null);
        }
    }

    public BooleanCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    /**
     * Failures reach the caller as onFailed(null), without the original error; success (the peer
     * muted) as onCompleted(null).
     */
    public void onFailed(SessionError sessionError) {
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(null);
        }
    }
}
