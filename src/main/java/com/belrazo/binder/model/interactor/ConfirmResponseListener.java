/*
 * Relays a confirm request's outcome: onCompleted receives null when the code type is SUCCESS, and
 * any other code type sends the response's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Confirm response listener.
 */
public final class ConfirmResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public ConfirmResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String reqId) {
        // No result data is read from the response; only the code type decides the branch.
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
