/*
 * Reports a request that has no result. Success yields onCompleted(null), and any other code
 * yields onError with the code and description. A null callback silently swallows both outcomes.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class EmptyResultResponseListener2
        implements MxBinderSdk.OnResponseListener {

    /**
     * Optional. Both branches check it before calling.
     */
    public final Interactor.Callback callback;

    public EmptyResultResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override // com.belrazo.isdk.MxBinderSdk$OnResponseListener
    public final void onResponse(JsonResponse response, String _excuteId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
