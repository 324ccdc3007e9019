/*
 * Hands both subscription events from the SDK to the interactor's onSubscribeResponse with the
 * stored callback, so the interactor decides how each response is reported.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BinderResponseListener2 implements MxBinderSdk.OnSubscribeListener {
    public final BinderInteractorImpl interactor;
    public final Interactor.Callback callback;

    public BinderResponseListener2(BinderInteractorImpl interactor, Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    /**
     * onExecute and onResponse take the same path and both ignore sId, so the interactor cannot
     * tell which event delivered the response.
     */
    @Override
    public final void onExecute(JsonResponse response, String sId) {
        interactor.onSubscribeResponse(response, callback);
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        interactor.onSubscribeResponse(response, callback);
    }
}
