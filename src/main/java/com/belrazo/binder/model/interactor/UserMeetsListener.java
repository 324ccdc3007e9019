/*
 * Passes each response and the stored callback to impl.handleScheduleMeetResponse, which does all
 * parsing and reporting for the schedule-meet request.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class UserMeetsListener implements MxBinderSdk.OnResponseListener {
    public final UserMeetsInteractorImpl impl;
    public final Interactor.Callback callback;

    public UserMeetsListener(UserMeetsInteractorImpl impl, Interactor.Callback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        impl.handleScheduleMeetResponse(response, callback);
    }
}
