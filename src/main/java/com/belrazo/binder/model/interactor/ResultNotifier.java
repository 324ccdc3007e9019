/*
 * Translates an SDK response into a completion or an error on an Interactor.Callback, without
 * reading any response data, so success always completes with null.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class ResultNotifier implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public ResultNotifier(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String tag) {
        // Every non-success code type is treated as an error; with a null callback nothing is
        // reported.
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
