package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * SUCCESS becomes onCompleted(null); every other code type becomes onError with the response's
 * error code and description. A null callback drops the outcome.
 */
public final class CompletionResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public CompletionResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(final JsonResponse jsonResponse, final String lineContent) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }
}
