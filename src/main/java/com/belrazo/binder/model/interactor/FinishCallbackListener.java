/*
 * Ends an SDK request by notifying the optional callback: onCompleted with null when the code type
 * is SUCCESS, onError with the response's error code and description otherwise.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FinishCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public FinishCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // No response data is examined; the outcome depends only on the code type.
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
