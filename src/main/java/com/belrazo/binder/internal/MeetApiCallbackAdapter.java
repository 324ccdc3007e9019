/*
 * Passes the result of a meet SDK call that carries no value on to a common SDK ApiCallback. Each
 * outcome is logged under the tag MeetSessionImpl with messages that name startWhiteBoardSharing.
 * Success forwards null, and failure forwards the session error's code and message to onError.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

/**
 * <code>MeetApiCallbackAdapter</code> is adapter to proxy
 * {@link com.belrazo.meetsdk.ApiCallback} to
 * {@link com.belrazo.sdk.common.ApiCallback}.
 */
public final class MeetApiCallbackAdapter implements ApiCallback<Void> {
    private static final String TAG = "MeetSessionImpl";

    public final com.belrazo.sdk.common.ApiCallback callback;

    /**
     * Create <code>MeetApiCallbackAdapter</code>.
     *
     * @param callback a {@link com.belrazo.sdk.common.ApiCallback}
     */
    public MeetApiCallbackAdapter(com.belrazo.sdk.common.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        Log.i(TAG, "startWhiteBoardSharing() success.");
        // A Void result carries nothing, so null is what the wrapped callback receives.
        callback.onCompleted(null);
    }

    @Override
    public void onFailed(SessionError sessionError) {
        Log.e(TAG, "startWhiteBoardSharing(): onError() called with: errorCode = {}, message = {}",
                sessionError.getErrorCode(), sessionError.getErrorMessage());
        // The log line and the forwarded error read the same code and message from sessionError.
        callback.onError(sessionError.getErrorCode(), sessionError.getErrorMessage());
    }
}
