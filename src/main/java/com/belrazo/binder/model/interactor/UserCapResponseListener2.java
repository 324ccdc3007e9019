/*
 * Delegates the response to the interactor's handleUserCapResponse together with the interactor's
 * capsForOtherTypes and the stored callback, so that handler decides what the callback receives;
 * the request id is ignored.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class UserCapResponseListener2 implements MxBinderSdk.OnResponseListener {
    public final UserCapInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserCapResponseListener2(UserCapInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        this.interactor.handleUserCapResponse(paramJsonResponse, this.interactor.capsForOtherTypes, this.callback);
    }
}
