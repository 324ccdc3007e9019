/*
 * Adapts a raw server reply to an Interactor.Callback for callers that only need success or
 * failure. A SUCCESS code completes the callback with null as its result, and any other code
 * forwards the server's error code and description. With a null callback the reply is dropped.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class CallbackResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public CallbackResponseListener(Interactor.Callback callback2) {
        this.callback = callback2;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback2 = this.callback;
            if (callback2 != null) {
                callback2.onCompleted(null);
                return;
            }
            return;
        }
        Interactor.Callback callback3 = this.callback;
        if (callback3 != null) {
            callback3.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
