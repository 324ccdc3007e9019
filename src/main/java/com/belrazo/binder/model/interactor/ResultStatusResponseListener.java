/*
 * Translates an SDK response into callback calls: SUCCESS leads to onCompleted(null), and every
 * other code type leads to onError with the error code and description taken from the response.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Result status response listener.
 */
public final class ResultStatusResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public ResultStatusResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String reqId) {
        // If the callback is null, neither outcome is reported.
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
