/*
 * A success code gives onCompleted with a null payload, so callers get no data back, and any other
 * code passes the error code and description to onError. A null callback silences both outcomes.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Response listener that reports the success or error of a response to an
 * interactor callback.
 */
public final class SuccessCallbackListener2 implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public SuccessCallbackListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse rsp, String tag) {
        // The response is read before any check, so it must not be null.
        if ( rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS ) {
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
