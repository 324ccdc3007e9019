/*
 * Resolves a request whose reply carries nothing the caller needs: on a SUCCESS code type the
 * callback completes with a null result, otherwise it receives the response's error code and
 * description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class NoPayloadResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public NoPayloadResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // Both branches skip the callback when none was supplied, so the response is then
        // discarded.
        Interactor.Callback callback = this.callback;
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
