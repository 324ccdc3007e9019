/*
 * Reports the status of an SDK response to a callback that may be null: SUCCESS calls
 * onCompleted(null), and any other code type calls onError with code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class StatusCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public StatusCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // The code type alone decides the branch; response data is ignored.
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
