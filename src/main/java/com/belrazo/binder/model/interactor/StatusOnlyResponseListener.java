/*
 * Reports only whether a request succeeded: a SUCCESS code type yields onCompleted(null), and any
 * other code type yields onError with the response's error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Status only response listener
 */
public final class StatusOnlyResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public StatusOnlyResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String subId) {
        // The subscription id argument is not used.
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
