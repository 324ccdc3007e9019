/*
 * Handles the server response to a mute-all-peers request. It reports the outcome to an optional
 * callback, or to the local log when there is none, and posts a server log line for both success
 * and failure.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

public final class MuteAllPeersResponseListener implements MxBinderSdk.OnResponseListener {
    public final MxSessionCoreImpl session;

    public final ApiCallback callback;

    public MuteAllPeersResponseListener(MxSessionCoreImpl session, ApiCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String action) {
        // A response that is neither successful nor done matches neither branch and is ignored
        // here.
        if (response.isRequestSuccess()) {
            if (callback != null) {
                callback.onCompleted(null);
            } else {
                Log.i("MxSessionCoreImpl", "muteAllPeers successfully");
            }
            // The server log is posted whether or not a callback exists.
            session.postServerLog("MxSessionCoreImpl", "muteAllPeers successfully going through BIZ Server ");
        } else if (response.isRequestDone()) {
            Log.e("MxSessionCoreImpl", "onResponse, fail to muteAllPeers...");
            session.postServerLog("MxSessionCoreImpl",
                    "muteAllPeers going through BIZ Server error=" + response.getErrorCode());
            if (callback != null) {
                // The response's error code and description are turned into the SessionError given
                // to the callback.
                callback.onFailed(SessionErrorImp.getError(response.getErrorCode(), response.getErrorDescription()));
            } else {
                Log.e("MxSessionCoreImpl",
                        "Failed to mute all peers and error code is " + response.getErrorCode()
                                + ", error message is "
                                + response.getErrorDescription());
            }
        }
    }
}
