/*
 * Logs a Facebook-token login response and turns it into a callback result: SUCCESS completes with
 * null, and other code types pass the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class FacebookLoginResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public FacebookLoginResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String sId) {

        // Logging comes first and runs even when the callback is null, so every response is
        // recorded whatever its outcome.
        Log.i("LoginInteractorImpl", "loginWithFacebookToken(), response={}", response);

        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
