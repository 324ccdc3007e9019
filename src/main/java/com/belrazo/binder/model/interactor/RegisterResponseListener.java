package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * Answer to LoginInteractorImpl.register: the response is logged, success completes with null and any
 * other code passes on the server's error code and description. A null callback drops both.
 */
public final class RegisterResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public RegisterResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        Log.i("LoginInteractorImpl", "register(), response={}", response);
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
