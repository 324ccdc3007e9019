/*
 * Routes the outcome of a request that returns nothing useful to an Interactor.Callback. A SUCCESS
 * code type completes the callback with null, and every other code type passes the response's
 * error code and description to onError. A null callback swallows both outcomes.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CompletionResponseHandler implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public CompletionResponseHandler(Interactor.Callback callback) {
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
