/*
 * Turns a request's reply into a bare completion signal: SUCCESS calls onCompleted with null, and
 * every other code type hands the reply's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class VoidResponseListenerD3 implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public VoidResponseListenerD3(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // No data is parsed; the code type alone picks which callback method runs, and a null
        // callback runs neither.
        ResponseCodeType responseCodeType = jsonResponse.getCodeType();
        if (responseCodeType == ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
            return;
        }
        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
