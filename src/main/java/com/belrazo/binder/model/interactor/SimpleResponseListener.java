/*
 * Forwards an SDK response's status to an Interactor.Callback. Success invokes onCompleted with
 * null, and failure invokes onError with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Simple Response listener.
 */
public final class SimpleResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public SimpleResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String reqId) {
        // Only the SUCCESS code type counts as success; a null callback silences both branches.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
