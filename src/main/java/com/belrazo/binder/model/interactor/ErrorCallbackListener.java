/*
 * Forwards the result of an SDK request to an optional callback, completing with null on SUCCESS
 * and reporting the error code and description for any other code type.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ErrorCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public ErrorCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // Despite the class name, success is handled here as well; the code type alone picks the
        // branch.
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
