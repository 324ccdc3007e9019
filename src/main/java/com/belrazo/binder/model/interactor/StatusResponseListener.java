/*
 * Forwards only whether a request succeeded. A SUCCESS code type reaches the callback as
 * onCompleted with a null result. Every other code type reaches it as onError, carrying the
 * reply's error code and description. Both calls are skipped when the listener was built with a
 * null callback.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class StatusResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public StatusResponseListener(Interactor.Callback callback) {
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
