/*
 * Turns an SDK response into an Interactor.Callback call. A SUCCESS code type ends in onCompleted
 * with no result, and any other code type hands the response's error code and description to
 * onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CallbackResponseListener2 implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public CallbackResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback = this.callback;
            // A null callback is allowed, and the response is then dropped without error.
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
            return;
        }
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
