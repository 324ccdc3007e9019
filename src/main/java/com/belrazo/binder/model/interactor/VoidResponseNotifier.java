/*
 * Relays a payload-free response to an Interactor.Callback. A SUCCESS code calls onCompleted with
 * null, and any other code calls onError with the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VoidResponseNotifier implements MxBinderSdk.OnResponseListener {

    /**
     * When null, the response is consumed silently.
     */
    public final Interactor.Callback callback;

    public VoidResponseNotifier(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        // Any code type besides SUCCESS is handed to onError.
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
