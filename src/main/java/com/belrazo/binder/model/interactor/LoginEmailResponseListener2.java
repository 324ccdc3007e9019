/*
 * Handles the reply to a login-by-email request. It logs the response, then calls onCompleted with
 * null on a SUCCESS code type, or calls onError with the response's error code and description
 * otherwise.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * Login Email Response Listener. Handle response of login by email id
 */
public final class LoginEmailResponseListener2 implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public LoginEmailResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId0) {
        Log.i("LoginInteractorImpl", "loginWithEmail(), response={}", response);
        // Nothing from the response data is passed on; success carries no result object.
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
