/*
 * Maps an SDK request reply onto an Interactor.Callback, completing without a result on success.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ChainedResponseListener implements MxBinderSdk.OnResponseListener {

    /**
     * Optional; when null the reply is ignored either way.
     */
    public final Interactor.Callback callback;

    public ChainedResponseListener(final Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        // Any code type other than SUCCESS is reported through onError with the reply's error code
        // and description.
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if (callback != null)
                callback.onError(response.getErrorCode(), response.getErrorDescription());
        }

    }
}
