/*
 * Maps an SDK response onto an Interactor.Callback: a SUCCESS code type completes it with null,
 * and any other code type reports the error code and description through onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CallbackResultListener2 implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public CallbackResultListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // A null callback is allowed and simply gets no report.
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
