package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Adapts an SDK response to a result-less callback. Success calls onCompleted(null), and anything
 * else calls onError with the error code and description. Both calls are skipped when the callback
 * is null.
 */
public final class VoidResponseListener4
        implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public VoidResponseListener4(Interactor.Callback callback) {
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
