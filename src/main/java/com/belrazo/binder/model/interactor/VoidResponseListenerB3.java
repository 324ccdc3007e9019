/*
 * Reduces a reply to success or failure for a callback that needs no payload: SUCCESS completes it
 * with null, and any other code passes the server's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class VoidResponseListenerB3 implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public VoidResponseListenerB3(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // Only the code type is read, and the reply's data is ignored.
        ResponseCodeType type = jsonResponse.getCodeType();
        if (type == ResponseCodeType.SUCCESS) {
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
