/*
 * Reports one SDK response to an interactor callback. A success code leads to onCompleted with no
 * payload, and any other code leads to onError with the error code and description. Without a
 * callback nothing is reported.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class StatusCallbackListener2 implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public StatusCallbackListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse rsp, String tag) {
        if ( rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS ) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if ( callback != null ) {
                callback.onError(rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }
    }
}
