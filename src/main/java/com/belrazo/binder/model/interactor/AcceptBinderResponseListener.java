/*
 * Reports the outcome of an accept-binder request to an Interactor.Callback. It first logs the
 * response. On SUCCESS it calls onCompleted with null; on any other code type it calls onError
 * with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * Accept binder response listener
 */
public final class AcceptBinderResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public AcceptBinderResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String reqId) {
        Log.i("UserMeetsInteractorImpl", "acceptBinder(), response={}", response);
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // When the callback is null, the response is only logged and nobody is notified.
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
