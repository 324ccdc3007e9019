/*
 * Adapts an SDK response to an Interactor.Callback for a call whose success carries no payload. A
 * SUCCESS code type leads to onCompleted(null), and any other code type passes the response's
 * error code and description to onError. With a null callback, either outcome is dropped.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class AckResponseHandler implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public AckResponseHandler(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
            return;
        }
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
