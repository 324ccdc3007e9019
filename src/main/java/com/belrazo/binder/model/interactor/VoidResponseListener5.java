/*
 * Converts a response without payload into Interactor.Callback calls. A SUCCESS code leads to
 * onCompleted(null), and any other code leads to onError with the response's code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VoidResponseListener5 implements MxBinderSdk.OnResponseListener {

    /**
     * When null, neither outcome is reported.
     */
    public final Interactor.Callback callback;

    public VoidResponseListener5(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        // Only SUCCESS completes; every other code type becomes an error.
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
