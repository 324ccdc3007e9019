package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Forwards the outcome of a request that returns no data. SUCCESS completes the callback with
 * null, and other codes pass the error code and description to onError. A null callback disables
 * both.
 */
public final class VoidResultResponseListener2
        implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public VoidResultResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String _executedId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
