/*
 * Reduces a raw SDK response to the interactor callback's success or error, with no payload.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ResponseCallbackAdapter implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public ResponseCallbackAdapter(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestTag) {
        // Any code type other than SUCCESS counts as an error and carries the response's error
        // code and description.
        if (jsonResponse.getCodeType() != JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
                return;
            }
            return;
        }
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            // Success carries null, so callers get no data from the response.
            callback2.onCompleted(null);
        }
    }
}
