/*
 * Bridges an SDK response to an interactor callback: SUCCESS completes it with a null result, and
 * any other code type forwards the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class AckCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public AckCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // A null callback is allowed; the response is still examined but no one is notified.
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
