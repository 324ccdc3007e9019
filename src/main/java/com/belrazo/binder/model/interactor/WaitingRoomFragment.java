package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

/**
 * Logs each response under the tag LoginInteractorImpl with a loginWithOrgId message. It then
 * completes the callback with null on success, or passes the error code and description to onError
 * for any other code.
 */
public final class WaitingRoomFragment
        implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public WaitingRoomFragment(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        // Runs before the code check, so failures are logged too. The {} placeholder receives the
        // response object.
        Log.i("LoginInteractorImpl", "loginWithOrgId(), response={}", jsonResponse);
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
