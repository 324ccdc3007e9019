/*
 * Maps a response onto the callback's two outcomes, completing with a null result on SUCCESS and
 * otherwise passing along the error code and error description from the response.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CompletionCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public CompletionCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {
        // Each branch guards the callback separately, so a caller that passes null simply gets no
        // notification.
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
