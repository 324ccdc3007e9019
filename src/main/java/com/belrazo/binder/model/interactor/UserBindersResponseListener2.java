package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Passes every response, success or failure, together with the callback to the interactor's
 * handleBinderResponse, which does all parsing and dispatch.
 */
public final class UserBindersResponseListener2
        implements MxBinderSdk.OnResponseListener {
    public final UserBindersInteractorImpl interactor;

    public final Interactor.Callback callback;

    public UserBindersResponseListener2(UserBindersInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }


    @Override
    public final void onResponse(JsonResponse response, String _executedId) {
        interactor.handleBinderResponse(response, this.callback);
    }
}
