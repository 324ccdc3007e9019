/*
 * Completes a request about one user binder by handing back the binder given at construction, not
 * anything read from the reply. The caller therefore gets back the very object it passed in. On
 * failure, the reply's error code and description go to onError instead, and a null callback skips
 * both.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class UserBinderResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;
    public final UserBinder binder;

    public UserBinderResponseListener(UserBinder binder, Interactor.Callback callback) {
        this.callback = callback;
        this.binder = binder;
    }

    @Override
    public final void onResponse(JsonResponse response, final String lineContent) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(binder);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
