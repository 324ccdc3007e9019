/*
 * Maps a payload-free SDK response onto an Interactor.Callback. A SUCCESS code completes with
 * null, and any other code passes on the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VoidResponseCallback implements MxBinderSdk.OnResponseListener {

    /**
     * When null, responses are consumed without notifying anyone.
     */
    public final Interactor.Callback callback;

    public VoidResponseCallback(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        // Any code type other than SUCCESS is treated as an error.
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
