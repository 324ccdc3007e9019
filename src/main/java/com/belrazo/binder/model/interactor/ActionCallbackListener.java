/*
 * Adapts one SDK reply to an Interactor.Callback: a SUCCESS code yields onCompleted with no
 * payload, and any other code passes the reply's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ActionCallbackListener implements MxBinderSdk.OnResponseListener {
    /**
     * May be null; the reply is then dropped in both branches.
     */
    public final Interactor.Callback callback;

    public ActionCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback = this.callback;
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
