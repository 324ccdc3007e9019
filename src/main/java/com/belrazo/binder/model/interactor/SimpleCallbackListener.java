/*
 * Notifies an optional callback of a request's outcome, completing with null on SUCCESS and
 * otherwise forwarding the error code and description carried by the response.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class SimpleCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public SimpleCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // Each branch checks the callback, so passing null quietly discards the result.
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
