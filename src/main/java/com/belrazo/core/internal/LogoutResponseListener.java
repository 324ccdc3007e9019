/*
 * Turns the server's logout reply into a call on the caller's ApiCallback: a SUCCESS code
 * completes it with null, and any other code fails it with ERR_UNKNOWN and the response text. With
 * no callback, a failure is logged and a success passes silently.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

public final class LogoutResponseListener implements MxBinderSdk.OnResponseListener {
    public final ApiCallback userCb;

    public LogoutResponseListener(final ApiCallback userCb) {
        this.userCb = userCb;
    }

    @Override // com.belrazo.isdk.MxBinderSdk$OnResponseListener
    public final void onResponse(JsonResponse response, String requestId) {
        Log.w("MxLoginImpl", "logout->onReponse response=" + response);
        if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if(this.userCb != null) {
                this.userCb.onCompleted(null);
            }

            // Returning here keeps a success from also reaching the failure path below.
            return;
        }

        if(this.userCb != null) {
            this.userCb.onFailed(SessionErrorImp.getError(SessionError.ERR_UNKNOWN, response.toString()));
        }
        else {
            Log.e("MxLoginImpl", "logout error=" + response);
        }
    }
}
