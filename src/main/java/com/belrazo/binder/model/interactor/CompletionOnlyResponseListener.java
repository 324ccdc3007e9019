/*
 * Adapts an SDK response to a result-less Interactor.Callback: the SUCCESS code type triggers
 * onCompleted(null), and every other code type triggers onError with the response's error code and
 * description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Completion only response listener
 */
public final class CompletionOnlyResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public CompletionOnlyResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String subId) {
        // A null callback drops the outcome on both branches, and the subscription id is not read.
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
