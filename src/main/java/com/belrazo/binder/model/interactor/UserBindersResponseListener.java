/*
 * Passes each response, with the caller's callback, to the user-binders interactor's
 * handleBindersResponse; this listener does no parsing or success check of its own.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class UserBindersResponseListener implements MxBinderSdk.OnResponseListener {
    public final UserBindersInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserBindersResponseListener(UserBindersInteractorImpl userBindersInteractorImpl, Interactor.Callback callback) {
        this.interactor = userBindersInteractorImpl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        this.interactor.handleBindersResponse(jsonResponse, this.callback);
    }
}
