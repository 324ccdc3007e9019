/*
 * Relays the outcome of a Facebook-token login request to an optional callback. A SUCCESS code
 * completes the callback with a null result, and any other code reports the response's error code
 * and description.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class FacebookLoginResponseListener2 implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public FacebookLoginResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String jobID) {
        Log.i("LoginInteractorImpl", "loginWithFacebookToken(), response={}", response);

        JsonResponse.ResponseCodeType code = response.getCodeType();
        if (code == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                // Login success carries no payload, so null is passed as the result.
                callback.onCompleted(null);
            }
        } else if (callback != null) {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
