package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Reports completion without a result. SUCCESS invokes onCompleted with null, while any other code
 * type invokes onError with the response's error code and description. When no callback is set,
 * the response is dropped.
 */
public final class VoidCallbackResponseListener
        implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public VoidCallbackResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // MxBinderSdk.OnResponseListener;
    public final void onResponse(JsonResponse jsonResponse, String requestId) {

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
