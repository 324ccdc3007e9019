/*
 * Reports only whether a request succeeded: success completes the callback with null, any other
 * code passes the error code and description to onError, and a null callback makes both a no-op.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CompletionOnlyResponseListener2 implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public CompletionOnlyResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // No payload is read; only the code type decides the outcome.
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
            return;
        }

        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
