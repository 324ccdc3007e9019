/*
 * Converts an SDK reply into a completion or error call on an Interactor.Callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class StatusResponseListener2 implements MxBinderSdk.OnResponseListener {

    /**
     * Optional; when null the reply is simply dropped.
     */
    public final Interactor.Callback callback;

    public StatusResponseListener2(final Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        // Only SUCCESS completes, with a null result; all other code types go to onError with the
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
