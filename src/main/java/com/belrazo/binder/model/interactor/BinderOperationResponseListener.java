/*
 * Maps an SDK response onto an Interactor.Callback without a payload: success calls
 * onCompleted(null), any other code type forwards the error code and description to onError. A
 * null callback makes the response a no-op.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BinderOperationResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public BinderOperationResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(paramJsonResponse.getErrorCode(), paramJsonResponse.getErrorDescription());
        }
    }
}
