package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Response listener with empty result.
 */
public final class EmptyResultResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public EmptyResultResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    /**
     * Only the status matters here. Success completes with null, and failure forwards the server's
     * error code and description to onError.
     */
    @Override
    public void onResponse(JsonResponse response, String requestId) {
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
