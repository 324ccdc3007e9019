/*
 * Reports an SDK response to an interactor callback that may be null: SUCCESS leads to
 * onCompleted(null), and other code types lead to onError with code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class GenericCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public GenericCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // Null-checking inside each branch lets fire-and-forget callers pass no callback at all.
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
