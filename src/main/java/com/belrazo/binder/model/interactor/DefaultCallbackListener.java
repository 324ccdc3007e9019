/*
 * Converts an SDK response into a callback outcome: SUCCESS means onCompleted(null), anything else
 * means onError with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class DefaultCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public DefaultCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // When the callback is non-null, exactly one of onCompleted or onError runs for each
        // response.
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
