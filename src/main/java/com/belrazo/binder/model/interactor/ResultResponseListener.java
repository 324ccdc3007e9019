/*
 * Relays an SDK request reply to an Interactor.Callback, with no payload on success.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ResultResponseListener implements MxBinderSdk.OnResponseListener {

    /**
     * Optional; a null value means the reply is not reported.
     */
    public final Interactor.Callback callback;

    public ResultResponseListener(final Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        // SUCCESS completes with null; every other code type is passed to onError with the reply's
        // code and description.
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
