/*
 * Reports one SDK response to an optional callback: a SUCCESS code type calls onCompleted with
 * null, and every other code type calls onError with the response's code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CallbackResultListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public CallbackResultListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // Only the code type is checked; no response data is read, so success carries no payload.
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
