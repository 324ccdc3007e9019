/*
 * Passes a request's outcome to an Interactor.Callback without any result data. A SUCCESS code
 * type triggers onCompleted(null), and every other code type hands the response's error code and
 * description to onError. If the callback is null, the outcome is ignored.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class PlainSuccessResponseHandler implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public PlainSuccessResponseHandler(Interactor.Callback callback) {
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
