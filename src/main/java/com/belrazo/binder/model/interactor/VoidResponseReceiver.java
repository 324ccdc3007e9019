/*
 * Receives a response that carries no result and reports it to an Interactor.Callback. A SUCCESS
 * code calls onCompleted(null), and any other code calls onError with the response's code and
 * description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VoidResponseReceiver implements MxBinderSdk.OnResponseListener {

    /**
     * When null, nothing is reported.
     */
    public final Interactor.Callback callback;

    public VoidResponseReceiver(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        // Every code type other than SUCCESS takes the error branch.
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
