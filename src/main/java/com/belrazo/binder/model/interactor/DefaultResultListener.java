/*
 * Converts an SDK response into a callback outcome: a SUCCESS code type completes the
 * Interactor.Callback with null, and any other code type hands the error code and description to
 * onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class DefaultResultListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public DefaultResultListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Nothing is reported if the callback is null.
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
