/*
 * Reports the result of a payload-free SDK request to an Interactor.Callback. When the code type
 * is SUCCESS, onCompleted receives null. Any other code type sends the error code and error
 * description to onError. A null callback means neither call is made.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class NullResultResponseHandler implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public NullResultResponseHandler(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            Interactor.Callback callback = this.callback;
            if (callback != null) {
                callback.onCompleted(null);
                return;
            }
            return;
        }
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
