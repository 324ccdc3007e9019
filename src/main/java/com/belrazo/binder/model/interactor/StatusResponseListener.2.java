package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

/**
 * 返回状态的监听器。
 *
 */
public final class StatusResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public StatusResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    /**
     * Success completes with null, so no status value is passed on. Other codes pass on the
     * server's error code and description. A null callback drops both.
     */
    @Override
    public final void onResponse(JsonResponse response, String requestId) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null) {
                this.callback.onCompleted(null);
            }
        } else if (this.callback != null) {
            this.callback.onError(response.getErrorCode(), response.getErrorDescription());
        }
    }
}
