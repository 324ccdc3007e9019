/*
 * Reports the result of a set-presenter request for one participant: success completes the
 * callback with Boolean.TRUE, and any other response logs the participant's email locally, posts
 * the error description to the server log and calls onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.Participant;
import com.belrazo.util.Log;

public final class SetPresenterResponseListener implements MxBinderSdk.OnResponseListener {
    public final LiveSessionInteractorImpl impl;
    public final Interactor.Callback callback;
    public final Participant participant;

    public SetPresenterResponseListener(LiveSessionInteractorImpl impl, Interactor.Callback callback, Participant participant) {
        this.impl = impl;
        this.callback = callback;
        this.participant = participant;
    }

    @Override
    public final void onResponse(JsonResponse response, String reqId) {
        if (response.isRequestSuccess()) {
            // The callback is used without a null check, so callers must always pass one.
            callback.onCompleted(Boolean.TRUE);
        } else {
            Log.e("LiveSessionInteractorImpl", "setPresenterTo failed to set presenter to " +
                    ((SessionRoster) participant).getEmail());
            impl.postServerLog("LiveSessionInteractorImpl", "setPresenterTo error=" + response.getErrorDescription());
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
