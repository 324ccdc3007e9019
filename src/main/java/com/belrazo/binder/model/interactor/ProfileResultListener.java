/*
 * Passes an SDK response on to a callback. A SUCCESS code type completes with a null result, and
 * other code types deliver the response's error code and description through onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ProfileResultListener implements MxBinderSdk.OnResponseListener {
    /**
     * Nullable; when it is null the listener ignores the outcome on both paths.
     */
    public final Interactor.Callback callback;

    public ProfileResultListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
