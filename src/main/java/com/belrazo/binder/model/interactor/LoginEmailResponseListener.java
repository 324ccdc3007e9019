/*
 * Reports the outcome of an email login request to an optional callback, logging each reply first.
 * Success completes with a null result, so no login data reaches the caller here. Any other code
 * type passes the reply's error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class LoginEmailResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public LoginEmailResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // The reply is logged before the null-callback checks, so it is logged even when no
        // callback was given.
        Log.i("LoginInteractorImpl", "loginWithEmail(), response={}", jsonResponse);

        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {// login succeeded
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else {//login failed
            if (callback != null) {
                callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
            }
        }
    }
}
