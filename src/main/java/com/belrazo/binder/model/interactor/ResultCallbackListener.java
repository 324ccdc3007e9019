/*
 * Reports an SDK reply to an Interactor.Callback without any payload: SUCCESS calls onCompleted
 * with null, and any other code calls onError with the reply's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ResultCallbackListener implements MxBinderSdk.OnResponseListener {
    /**
     * Null is allowed; the reply is then ignored in both branches.
     */
    public final Interactor.Callback callback;

    public ResultCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // The reply must be non-null, since its code type is read first.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
            return;
        }
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
