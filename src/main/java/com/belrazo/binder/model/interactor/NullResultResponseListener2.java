package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * Completes a callback for a request whose success carries no data. SUCCESS gives
 * onCompleted(null), and any other code gives onError with the code and description. A null
 * callback makes this a no-op.
 */
public final class NullResultResponseListener2
        implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public NullResultResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String _executedId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
