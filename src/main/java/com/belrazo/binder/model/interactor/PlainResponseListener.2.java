package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Plain Response listener.
 */
public final class PlainResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public PlainResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    /**
     * Success completes with a null result. Any other code forwards the server's error code and
     * description. A null callback ignores the outcome.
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
