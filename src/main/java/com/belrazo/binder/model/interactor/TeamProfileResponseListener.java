/*
 * Signals a team profile request's outcome: on success the callback gets the interactor's team
 * field as it stands when the response arrives, not anything parsed from the response; otherwise
 * onError gets the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class TeamProfileResponseListener implements MxBinderSdk.OnResponseListener {
    public final TeamProfileInteractorImpl interactor;
    public final Interactor.Callback callback;

    public TeamProfileResponseListener(TeamProfileInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(this.interactor.team);
            }
        } else if (this.callback != null) {
            this.callback.onError(paramJsonResponse.getErrorCode(), paramJsonResponse.getErrorDescription());
        }
    }
}
