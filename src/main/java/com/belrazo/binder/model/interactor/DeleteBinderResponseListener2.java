/*
 * Logs each delete response under the "UserBindersInteractorImpl" tag, then reports it to an
 * Interactor.Callback. A SUCCESS code type calls onCompleted with null, and any other code type
 * forwards the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class DeleteBinderResponseListener2 implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public DeleteBinderResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // The log runs before the code check, so failed deletes are logged too.
        Log.i("UserBindersInteractorImpl", "deleteBinder(), response={}", jsonResponse);
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback = this.callback;
            // With no callback set, the response is only logged.
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
            return;
        }
        Interactor.Callback callback2 = this.callback;
        if (callback2 != null) {
            callback2.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
