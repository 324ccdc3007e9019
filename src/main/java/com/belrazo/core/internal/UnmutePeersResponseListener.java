package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

/**
 * Handles the server reply to an UNMUTE_V2 request (peers unmuted through the business server
 * when no audio provider is joined). It reports to the callback when one was given.
 */
public final class UnmutePeersResponseListener implements MxBinderSdk.OnResponseListener {
    public final ApiCallback callback;

    public UnmutePeersResponseListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String action) {
        if (response.isRequestSuccess()) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else if (response.isRequestDone()) {
            Log.e("MxSessionCoreImpl", "onResponse, fail to unmutePeers, error=" + response.getErrorCode());
            if (callback != null) {
                callback.onFailed(SessionErrorImp.getError(response.getErrorCode(), response.getErrorDescription()));
            }
        }
    }
}
