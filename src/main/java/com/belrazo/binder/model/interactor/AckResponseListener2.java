/*
 * Maps an SDK response onto an Interactor.Callback. A SUCCESS code completes the callback with a
 * null result, and every other code passes the response's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class AckResponseListener2 implements MxBinderSdk.OnResponseListener {
    /**
     * Optional; when null, responses are received and ignored.
     */
    public final Interactor.Callback callback;

    public AckResponseListener2(Interactor.Callback callback) {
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
