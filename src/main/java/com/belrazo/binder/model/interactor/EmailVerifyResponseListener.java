/*
 * Logs a verification reply, then reports success with no payload, or failure with the reply's
 * error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class EmailVerifyResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public EmailVerifyResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnResponseListener
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        Log.i("LoginInteractorImpl", "verifyEmailCode(), response={}", jsonResponse);
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // There is no null check here, so the callback given to the constructor must be
            // non-null.
            this.callback.onCompleted(null);
        } else {
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
