/*
 * Reports the outcome of a desktop-share status request: success completes the callback with null,
 * a finished failure calls onError, and responses that are neither successful nor done are
 * ignored.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class DesktopShareStatusListener implements MxBinderSdk.OnResponseListener {
    public final LiveSessionInteractorImpl impl;
    public final Interactor.Callback callback;

    public DesktopShareStatusListener(LiveSessionInteractorImpl impl, Interactor.Callback callback) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String reqId) {
        if (response.isRequestSuccess()) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else if (response.isRequestDone()) {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            } else {
                String errMsg = "setDesktopShareStatus fail to set state=" + response;
                impl.postServerLog("LiveSessionInteractorImpl", errMsg);
                Log.e("LiveSessionInteractorImpl", errMsg);
            }
        }
    }
}
