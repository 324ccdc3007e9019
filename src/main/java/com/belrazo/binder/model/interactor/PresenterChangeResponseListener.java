/*
 * Reports whether a request to change the session presenter succeeded. Success completes with
 * Boolean.TRUE. Failure logs the local roster's email, posts the error description to the server
 * log and forwards the code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class PresenterChangeResponseListener implements MxBinderSdk.OnResponseListener {
    public final LiveSessionInteractorImpl interactor;
    public final Interactor.Callback callback;

    public PresenterChangeResponseListener(LiveSessionInteractorImpl liveSessionInteractorImpl, Interactor.Callback callback) {
        this.interactor = liveSessionInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // Checks isRequestSuccess rather than comparing the code type as the other listeners here
        // do.
        if (jsonResponse.isRequestSuccess()) {
            this.callback.onCompleted(Boolean.TRUE);
            // Returning here keeps the failure logging below from running on success.
            return;
        }
        Log.e("LiveSessionInteractorImpl",
                "setPresenterTo failed to set presenter to " + ((SessionRoster) this.interactor.getMyRoster()).getEmail());
        this.interactor.postServerLog("LiveSessionInteractorImpl", "setPresenterTo error=" + jsonResponse.getErrorDescription());
        this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
    }
}
