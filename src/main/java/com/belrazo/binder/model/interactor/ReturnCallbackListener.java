/*
 * Maps one SDK response onto an interactor callback. A success code gives onCompleted with a null
 * payload, and any other code gives onError with the response's error code and description. No
 * callback means no report.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ReturnCallbackListener implements MxBinderSdk.OnResponseListener   {
    public final Interactor.Callback callback;

    public ReturnCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse rsp, String tag) {
        if ( rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS ) {
            if (callback != null) {
                callback.onCompleted( null );
            }
        } else {
            if ( callback != null ) {
                callback.onError( rsp.getErrorCode(), rsp.getErrorDescription());
            }
        }
    }
}
