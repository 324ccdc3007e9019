/*
 * Completes a callback whose request returns nothing. A SUCCESS code calls onCompleted with null,
 * and every other code calls onError with the error code and description. Nothing happens when the
 * callback is null.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class GenericCompletionResponseListener
        implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public GenericCompletionResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse response, String _executeId) {

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
