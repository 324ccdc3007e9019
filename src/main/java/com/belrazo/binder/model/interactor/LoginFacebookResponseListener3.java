/*
 * Completes a token login request: the full response is logged at info level, then success yields
 * onCompleted(null) and any other code type passes the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class LoginFacebookResponseListener3 implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public LoginFacebookResponseListener3(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        // Logging comes before the callback check, so it happens even when callback is null.
        Log.i("LoginInteractorImpl", "loginWithFacebookToken(), response={}", paramJsonResponse);
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(paramJsonResponse.getErrorCode(), paramJsonResponse.getErrorDescription());
        }
    }
}
