/*
 * Forwards each response and the stored callback to the interactor's handleRetrieveTeamsResponse,
 * which does all checking and reporting; sId is not used.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class UserTeamsResponseListener implements MxBinderSdk.OnResponseListener {
    public final UserTeamsInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserTeamsResponseListener(UserTeamsInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // The callback is passed as given, with no null check in this listener.
        interactor.handleRetrieveTeamsResponse(response, callback);
    }
}
