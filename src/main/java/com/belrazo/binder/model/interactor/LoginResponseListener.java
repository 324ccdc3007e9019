/*
 * Logs the login reply and then reports it to the callback: null on SUCCESS, otherwise the reply's
 * error code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * 登录的应答包监听器。
 *
 */
public final class LoginResponseListener implements MxBinderSdk.OnResponseListener {
    /**
     * May be null; the reply is still logged.
     */
    public final Interactor.Callback callback;

    public LoginResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        // The whole response is logged before its code is checked, so failed logins appear in the
        // log too.
        Log.i("LoginInteractorImpl", "loginWithUserId(), response={}", response);
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
