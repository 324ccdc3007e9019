/*
 * Maps an SDK response onto an Interactor.Callback using isRequestSuccess rather than the code
 * type: success completes it with null, and anything else forwards the error code and description
 * to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class RequestSuccessListener implements MxBinderSdk.OnResponseListener {

    public final Interactor.Callback callback;

    public RequestSuccessListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        if (response.isRequestSuccess()) {
            // A null callback simply receives nothing.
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
