/*
 * Bridges an SDK response to an Interactor.Callback when the caller needs only success or failure.
 * A SUCCESS code type yields onCompleted(null), and anything else forwards the error code and
 * error description to onError. Nothing is delivered when the callback is null.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class EmptyResultResponseHandler implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public EmptyResultResponseHandler(Interactor.Callback callback) {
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
