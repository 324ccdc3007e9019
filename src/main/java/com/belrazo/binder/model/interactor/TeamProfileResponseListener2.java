/*
 * Completes the caller's callback with the interactor's team object when the team request
 * succeeds, or passes on the error code and description on failure.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class TeamProfileResponseListener2 implements MxBinderSdk.OnResponseListener {

    public final TeamProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public TeamProfileResponseListener2(TeamProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String jobID) {
        JsonResponse.ResponseCodeType code = response.getCodeType();
        if (code == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                // The team is read from the interactor when the reply arrives, so it reflects
                // whatever that field holds at that moment.
                callback.onCompleted(interactor.team);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
