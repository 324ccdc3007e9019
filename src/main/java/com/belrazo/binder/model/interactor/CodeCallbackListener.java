/*
 * Reports one SDK response to an interactor callback. A success code gives onCompleted with a null
 * payload, and any other code gives onError with the error code and description. A null callback
 * hears neither outcome.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CodeCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public CodeCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse rsp, String tag) {
        if (rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if (callback != null) {
                callback.onError(rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }
    }
}
