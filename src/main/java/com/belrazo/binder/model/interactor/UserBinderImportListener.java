/*
 * Forwards the SDK response and the stored callback to the interactor's handleBinderResponse,
 * which decides how success and errors reach the callback; the request id is not used.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class UserBinderImportListener implements MxBinderSdk.OnResponseListener {
    public final UserBindersInteractorImpl interactor;
    public final Interactor.Callback callback;

    public UserBinderImportListener(UserBindersInteractorImpl _this, Interactor.Callback callback) {
        this.interactor = _this;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        this.interactor.handleBinderResponse(paramJsonResponse, this.callback);
    }
}
