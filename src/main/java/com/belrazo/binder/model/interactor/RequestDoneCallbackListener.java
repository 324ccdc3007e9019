/*
 * Reports only the final response of a request. Responses not marked done are ignored. A done
 * response calls onCompleted with no payload on a success code, or onError with the error code and
 * description otherwise.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class RequestDoneCallbackListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public RequestDoneCallbackListener(Interactor.Callback callback) {
        this.callback = callback;
       }

    @Override
    public final void onResponse(JsonResponse rsp, String tag) {
        // Intermediate responses produce no callback at all, so the callback hears only from the
        // done response.
        if ( rsp.isRequestDone() ) {
            if (rsp.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                if (callback != null) {
                    callback.onCompleted(null);
                }
            } else {
                if (callback != null) {
                    callback.onError(rsp.getErrorCode(), rsp.getErrorDescription());
                }
            }
        }
    }
}
