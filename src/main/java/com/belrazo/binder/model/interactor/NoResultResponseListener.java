/*
 * Reports a request's outcome to an optional callback without passing any data. Success means
 * onCompleted(null), and every other code type goes to onError with the reply's own error code and
 * description. Without a callback, the reply is checked and then ignored.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class NoResultResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public NoResultResponseListener(Interactor.Callback callback) {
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
