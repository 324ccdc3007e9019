/*
 * Bridges a request with no result payload to Interactor.Callback: a SUCCESS code completes with
 * null, and every other code type passes the reply's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VoidResponseListenerB implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public VoidResponseListenerB(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String reqId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // With no callback supplied, nothing happens on either outcome.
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
