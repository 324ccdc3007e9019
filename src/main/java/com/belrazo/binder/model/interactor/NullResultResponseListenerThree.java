/*
 * Maps an SDK response to a bare success or failure on an optional callback: a SUCCESS code
 * completes it with null, and anything else passes along the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class NullResultResponseListenerThree implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public NullResultResponseListenerThree(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String jobID) {
        JsonResponse.ResponseCodeType code = response.getCodeType();
        // Success has no payload to hand back, and with a null callback the reply is simply
        // dropped on either branch.
        if (code == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
