/*
 * Reports the outcome of a logout request to the supplied callback after logging the raw reply.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * OnResponseListener for logout
 */
public final class MyProfileLogoutListener implements MxBinderSdk.OnResponseListener {
    /**
     * May be null, in which case the reply is only logged.
     */
    public final Interactor.Callback callback;

    public MyProfileLogoutListener(final Interactor.Callback callback) {
        this.callback = callback;
    }


    @Override
    public final void onResponse(JsonResponse response, String errMsg) {
        Log.i("MyProfileInteractorImpl", "logout(), response={}", response);
        // On success the callback completes with a null result; otherwise it receives the reply's
        // error code and description.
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
