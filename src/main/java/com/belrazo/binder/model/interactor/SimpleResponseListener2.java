/*
 * Converts a response into a callback outcome. A SUCCESS code completes the callback with null,
 * and any other code forwards the response's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class SimpleResponseListener2 implements MxBinderSdk.OnResponseListener {
    /**
     * Can be null, in which case nothing is reported.
     */
    public final Interactor.Callback callback;

    public SimpleResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
