/*
 * Relays the result of a logout request to an Interactor.Callback after logging each response at
 * info level; a SUCCESS code type completes with null, and any other code type passes the error
 * code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class LogoutResponseListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public LogoutResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        // Logging comes before the branch, so failed responses are recorded as well.
        Log.i("MyProfileInteractorImpl", "logout(), response={}", response);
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
