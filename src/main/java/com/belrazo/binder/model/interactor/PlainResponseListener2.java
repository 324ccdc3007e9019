/*
 * Passes the result of an SDK request to an Interactor.Callback as plain success or server error.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class PlainResponseListener2 implements MxBinderSdk.OnResponseListener {

    /**
     * Optional; with null, the reply's outcome goes nowhere.
     */
    public final Interactor.Callback callback;

    public PlainResponseListener2(final Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        // Success completes with null; any other code type sends the reply's error code and
        // description to onError.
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
