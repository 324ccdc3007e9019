/*
 * Response listener for a mute-peers request that reports the outcome to an optional ApiCallback,
 * and logs the outcome instead when no callback was given.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class MeetMuteResponseListener implements MxBinderSdk.OnResponseListener{

    public final ApiCallback callback;

    public MeetMuteResponseListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        // Success completes the callback with a null result.
        if (response.isRequestSuccess()) {
            if (callback != null) {
                callback.onCompleted(null);
            } else {
                Log.i("MxSessionCoreImpl", "Mute peers successfully");
            }
        } else if (response.isRequestDone()) {
            final int errorCode = response.getErrorCode();
            final String errorMessage = response.getErrorDescription();

            if (callback != null) {
                // The raw code and description are turned into a session error object before being
                // passed on.
                callback.onFailed(SessionErrorImp.getError(errorCode, errorMessage));
            } else {
                Log.e("MxSessionCoreImpl", "Failed to mute peers and error code is" + errorCode + ", error message is " + errorMessage);
            }
        }
    }
}
