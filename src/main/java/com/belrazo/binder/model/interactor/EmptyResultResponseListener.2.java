package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Completes with null on SUCCESS and passes the error code and description on failure. Nothing is
 * reported when the callback is null.
 */
public final class EmptyResultResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public EmptyResultResponseListener(Interactor.Callback callback) {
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
