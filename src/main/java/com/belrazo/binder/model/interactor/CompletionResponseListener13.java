/*
 * Maps an SDK response onto a result-less callback. Success calls onCompleted with null, and any
 * other code type calls onError with the response's error code and description. A null callback
 * makes both paths no-ops.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CompletionResponseListener13
        implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public CompletionResponseListener13(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk$OnResponseListener
    public final void onResponse(JsonResponse response, String _excuteId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
