/*
 * Maps an SDK response onto an Interactor.Callback. A SUCCESS code type calls onCompleted with
 * null, and any other code type calls onError with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Generic Response listener
 */
public final class GenericResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public GenericResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        // Both branches are skipped silently when no callback was supplied.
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
