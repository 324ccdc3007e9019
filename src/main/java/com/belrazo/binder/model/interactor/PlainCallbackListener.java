/*
 * Settles an SDK request through an optional callback: SUCCESS gives onCompleted with a null
 * result, and every other code type gives onError with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class PlainCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public PlainCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // Nothing beyond the code type is read, so success never carries a payload.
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
