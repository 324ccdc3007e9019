/*
 * Decides the outcome with isRequestSuccess rather than the response code type. A successful
 * response calls onCompleted with no payload, and every other response calls onError with the
 * response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class RequestSuccessCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public RequestSuccessCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse rsp, String tag) {
        if ( rsp.isRequestSuccess() ) {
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
