package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Void result response listener.
 */
public final class VoidResultResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public VoidResultResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    /**
     * The response body is never read. Success completes with null, and any other code passes the
     * error code and description on.
     */
    @Override
    public void onResponse(JsonResponse response, String reqId) {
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
