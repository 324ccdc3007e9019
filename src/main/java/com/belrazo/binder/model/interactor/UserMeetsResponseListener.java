/*
 * Hands a schedule-meet response and the caller's callback to the meets interactor's
 * handleScheduleMeetResponse, adding no logic of its own.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class UserMeetsResponseListener implements MxBinderSdk.OnResponseListener {
    public final UserMeetsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserMeetsResponseListener(UserMeetsInteractorImpl userMeetsInteractorImpl, Interactor.Callback callback) {
        this.interactor = userMeetsInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        this.interactor.handleScheduleMeetResponse(jsonResponse, this.callback);
    }
}
