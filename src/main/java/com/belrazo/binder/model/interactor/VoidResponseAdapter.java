/*
 * Adapts an SDK response with no payload to an Interactor.Callback. Success completes with null,
 * and any other code type reports the error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class VoidResponseAdapter implements MxBinderSdk.OnResponseListener {

    /**
     * May be null, in which case both outcomes are silent.
     */
    public final Interactor.Callback callback;

    public VoidResponseAdapter(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        // Only the SUCCESS code type counts as success; every other code goes to onError.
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
