/*
 * Adapts an SDK request reply to an Interactor.Callback, reporting only success or the server's
 * error.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class BasicResponseListener implements MxBinderSdk.OnResponseListener {

    /**
     * Optional; when null, the outcome of the reply is dropped without a trace.
     */
    public final Interactor.Callback callback;

    public BasicResponseListener(final Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        // Success completes with a null result; every other code type becomes onError with the
        // reply's code and description.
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
