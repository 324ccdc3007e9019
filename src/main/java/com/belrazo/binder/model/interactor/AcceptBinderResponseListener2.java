/*
 * Turns the SDK reply to an accept-binder request into a call on the supplied callback, logging
 * each reply first.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * OnResponseListener for accept binder
 */
public final class AcceptBinderResponseListener2 implements MxBinderSdk.OnResponseListener {
    /**
     * May be null; the reply is then still logged but reported to no one.
     */
    public final Interactor.Callback callback;

    public AcceptBinderResponseListener2(final Interactor.Callback callback) {
        this.callback = callback;
    }


    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        Log.i("UserBindersInteractorImpl", "acceptBinder(), response={}", response);
        // Success completes with a null result; any other code type forwards the reply's error
        // code and description to onError.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
