/*
 * Reports a payload-free SDK response to an Interactor.Callback. SUCCESS completes with null, and
 * any other code passes the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VoidResponseTracker implements MxBinderSdk.OnResponseListener {

    /**
     * When null, both outcomes are dropped.
     */
    public final Interactor.Callback callback;

    public VoidResponseTracker(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        // Only SUCCESS completes; all other code types report an error.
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
