/*
 * Notifies an Interactor.Callback of a request's outcome with no result object. A SUCCESS code
 * type calls onCompleted(null), and any other code type calls onError with the response's error
 * code and description. Both calls are skipped when the callback is null.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class SuccessOnlyResponseHandler implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public SuccessOnlyResponseHandler(Interactor.Callback callback) {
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
