/*
 * Reports the outcome of an invite-to-meet request. Success is judged by isRequestSuccess rather
 * than by the code type. On failure the error description and code are first sent through the
 * interactor's postServerLog, then passed to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class InviteToMeetListener implements MxBinderSdk.OnResponseListener {
    /**
     * Used only on failure, to post the server log line.
     */
    public final LiveSessionInteractorImpl interactor;

    public final Interactor.Callback callback;

    public InviteToMeetListener(LiveSessionInteractorImpl liveSessionInteractorImpl, Interactor.Callback callback) {
        this.interactor = liveSessionInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.isRequestSuccess()) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
            // Returning here keeps the failure path below, including the server log, from running
            // on success.
            return;
        }
        // The server log is posted even when the callback is null.
        this.interactor.postServerLog("LiveSessionInteractorImpl", "inviteToMeet failed with error=" + jsonResponse.getErrorDescription() + " errorCode=" + jsonResponse.getErrorCode());
        if (this.callback != null) {
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
