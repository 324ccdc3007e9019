/*
 * Treats both a successful and a still-pending request as done, completing the callback with
 * Boolean.TRUE; any other response sends the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class RequestPendingListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public RequestPendingListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        // The callback is called without a null check, so it must be non-null.
        if (response.isRequestSuccess() || response.isRequestPending()) {
            callback.onCompleted(Boolean.TRUE);
        } else {
            callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
