/*
 * Turns a server reply into a callback result. A SUCCESS code type reports completion with a null
 * result. Any other code type reports the reply's error code and description. When the callback is
 * null, the reply is dropped.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class AckResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public AckResponseListener(Interactor.Callback callback) {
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
