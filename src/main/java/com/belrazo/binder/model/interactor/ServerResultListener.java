/*
 * Turns an SDK response into a callback outcome: a SUCCESS code type completes the
 * Interactor.Callback with null, and any other code type reports the error code and description
 * through onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ServerResultListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public ServerResultListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Nothing is reported when the callback is null.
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
