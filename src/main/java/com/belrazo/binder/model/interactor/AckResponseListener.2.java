package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Ack Response listener.
 */
public final class AckResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public AckResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    /**
     * Acknowledges the outcome only. Success gives onCompleted null, and failure gives onError the
     * server's code and description.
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
