/*
 * Reports the result of handing the host role to a participant. Success completes the callback
 * with Boolean true. Failure logs the target's email, posts the error description to the server
 * log through the live-session interactor, and passes the code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.Participant;
import com.belrazo.util.Log;

public final class SetHostResponseListener implements MxBinderSdk.OnResponseListener {

    public final LiveSessionInteractorImpl interactor;
    public final Interactor.Callback callback;
    /**
     * Read only for the failure log, and read as a SessionRoster, so callers must pass one.
     */
    public final Participant participant;

    public SetHostResponseListener(LiveSessionInteractorImpl liveSessionInteractorImpl,
                                   Interactor.Callback callback, Participant participant) {
        interactor = liveSessionInteractorImpl;
        this.callback = callback;
        this.participant = participant;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // The callback is used without a null check on either path.
        if (jsonResponse.isRequestSuccess()) {
            this.callback.onCompleted(Boolean.valueOf(true));
            return;
        }
        Log.e("LiveSessionInteractorImpl",
                "setHostTo failed to set host to " + ((SessionRoster) this.participant).getEmail());
        LiveSessionInteractorImpl liveSessionInteractorImpl = this.interactor;
        liveSessionInteractorImpl.postServerLog("LiveSessionInteractorImpl", "setHostTo failed error=" + jsonResponse.getErrorDescription());
        this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
    }
}
