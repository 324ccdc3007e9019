package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * Answer to LoginInteractorImpl.loginWithOrgId: the response is logged, success completes with null and any
 * other code passes on the server's error code and description. A null callback drops both.
 */
public final class LoginWithOrgIdResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public LoginWithOrgIdResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        Log.i("LoginInteractorImpl", "loginWithOrgId(), response={}", response);
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
