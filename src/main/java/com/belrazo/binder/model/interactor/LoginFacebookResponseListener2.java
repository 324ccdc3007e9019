/*
 * Reports the outcome of a token login. Every reply is logged. A SUCCESS code type completes the
 * callback with a null result, and any other code type gives onError with the response's error
 * code and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class LoginFacebookResponseListener2 implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public LoginFacebookResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String traceId) {
        // The log call comes before the branch, so rejected logins are recorded as well.
        Log.i("LoginInteractorImpl", "loginWithFacebookToken(), response={}", response);
        if(response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // May be null; each branch checks it, so without a callback the reply is only logged.
            if(this.callback != null) {
                this.callback.onCompleted((Object)null);
            }
        } else if(this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }

    }
}
