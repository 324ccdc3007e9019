/*
 * Turns an SDK response into a callback result: the SUCCESS code type completes with null, and any
 * other code type forwards the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class SuccessCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public SuccessCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // Failures are handled here too; the name reflects only one of the two branches.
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
