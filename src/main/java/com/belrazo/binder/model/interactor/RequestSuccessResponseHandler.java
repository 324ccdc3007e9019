/*
 * Turns an SDK response into a completion or an error on an Interactor.Callback. Success is
 * decided by the response's own isRequestSuccess() check rather than by comparing its code type.
 * Success reports onCompleted(null), failure passes the error code and description to onError, and
 * a null callback drops either outcome.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class RequestSuccessResponseHandler implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public RequestSuccessResponseHandler(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.isRequestSuccess()) {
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
