/*
 * Converts a reply into success or failure for a callback: SUCCESS completes it with null, and any
 * other code sends the reply's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class VoidResponseListenerG2 implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public VoidResponseListenerG2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // The code type is the only field consulted on success; the payload is never used.
        ResponseCodeType type = jsonResponse.getCodeType();
        if (type == ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
            return;
        }

        // With no callback, a failure is dropped.
        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
