/*
 * Reports the email verification outcome, logging every response first, then completing with null
 * on success or passing the error code and description on failure.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class VerifyEmailListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public VerifyEmailListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {

        Log.i("LoginInteractorImpl", "verifyEmail(), response={}", response);
        JsonResponse.ResponseCodeType code = response.getCodeType();
        // Both branches call the callback directly, so a non-null callback is required.
        if (code == JsonResponse.ResponseCodeType.SUCCESS) {
            callback.onCompleted(null);
        } else {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }

}
