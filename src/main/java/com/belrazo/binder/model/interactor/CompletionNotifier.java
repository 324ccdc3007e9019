/*
 * Turns one SDK response into a success or failure signal on an Interactor.Callback, carrying no
 * payload, so callers learn only whether the request went through.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CompletionNotifier implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public CompletionNotifier(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        // Any code type other than SUCCESS is an error here; a null callback makes both branches
        // do nothing.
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
