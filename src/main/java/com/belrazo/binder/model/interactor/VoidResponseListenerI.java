/*
 * Reports a request's outcome to a callback with no result value: SUCCESS completes it with null,
 * and any other code type forwards the reply's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponse.ResponseCodeType;

public final class VoidResponseListenerI implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public VoidResponseListenerI(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse jsonResponse, String requestId) {
        // Only the code type matters, and the payload is ignored.
        ResponseCodeType type = jsonResponse.getCodeType();
        if (type == ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
            return;
        }

        // A null callback turns the failure report into a no-op.
        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
