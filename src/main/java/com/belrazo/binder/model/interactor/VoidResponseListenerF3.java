/*
 * Signals completion or failure to a callback with no payload: SUCCESS gives onCompleted(null),
 * while any other code type passes the reply's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class VoidResponseListenerF3 implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public VoidResponseListenerF3(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        ResponseCodeType type = jsonResponse.getCodeType();
        // The null check on the callback lets callers skip notification entirely.
        if (type == ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
            return;
        }

        // Failure carries only the server's code and description.
        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
