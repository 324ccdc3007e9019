/*
 * Passes the result of a payload-free SDK request to an Interactor.Callback. SUCCESS becomes
 * onCompleted(null), and any other code becomes onError with the response's code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VoidResponseWatcher implements MxBinderSdk.OnResponseListener {

    /**
     * When null, responses are ignored.
     */
    public final Interactor.Callback callback;

    public VoidResponseWatcher(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        // Every code type except SUCCESS is treated as an error.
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
