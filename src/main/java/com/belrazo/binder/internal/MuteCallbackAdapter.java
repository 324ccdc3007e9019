/*
 * Adapts the meet SDK's mute result to the common-SDK callback type: success and failure are
 * logged, then forwarded, with a SessionError split into its code and message. The downstream
 * callback may be null, in which case only the log is written.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class MuteCallbackAdapter implements ApiCallback {
    public final com.belrazo.sdk.common.ApiCallback<Void> callback;

    public MuteCallbackAdapter(com.belrazo.sdk.common.ApiCallback<Void> apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Object obj) {
        // The meet SDK hands over an untyped result; the cast gives the common callback the Void
        // it expects.
        Void result = (Void) obj;
        Log.i("MeetSessionImpl", "mute() success.");
        com.belrazo.sdk.common.ApiCallback<Void> apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onCompleted(result);
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError sessionError) {
        Log.e("MeetSessionImpl", "mute() failed with errorCode = {} and errorMessage = {}", Integer.valueOf(sessionError.getErrorCode()), sessionError.getErrorMessage());
        com.belrazo.sdk.common.ApiCallback<Void> apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onError(sessionError.getErrorCode(), sessionError.getErrorMessage());
        }
    }
}
