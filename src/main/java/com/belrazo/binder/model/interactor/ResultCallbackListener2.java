/*
 * Converts a response into one callback call, onCompleted(null) for a SUCCESS code type and
 * onError with the error code and description for any other, skipping both when no callback was
 * given.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ResultCallbackListener2 implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public ResultCallbackListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // The response's data section is never read here.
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
