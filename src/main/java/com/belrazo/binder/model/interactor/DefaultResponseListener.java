/*
 * Forwards the outcome of an SDK request to an Interactor.Callback, carrying no data on success.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class DefaultResponseListener implements MxBinderSdk.OnResponseListener {

    /**
     * Optional; a null callback leaves the reply unreported.
     */
    public final Interactor.Callback callback;

    public DefaultResponseListener(final Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        // Success calls onCompleted with null; every other code type calls onError with the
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
