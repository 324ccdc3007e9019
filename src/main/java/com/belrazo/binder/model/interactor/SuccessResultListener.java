/*
 * Relays an SDK response to an Interactor.Callback: a SUCCESS code type completes it with null,
 * while any other code type sends the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class SuccessResultListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public SuccessResultListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // If the callback is null nothing is reported.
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
