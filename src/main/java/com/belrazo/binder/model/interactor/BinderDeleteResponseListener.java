/*
 * Reports the outcome of a binder delete to an Interactor.Callback: success calls onCompleted with
 * null, any other code type forwards the error code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class BinderDeleteResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public BinderDeleteResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse paramJsonResponse, String requestId) {
        if (paramJsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (this.callback != null)
                this.callback.onCompleted(null);
        } else if (this.callback != null) {
            // The error is logged only inside the callback branch, so a failed delete with a null
            // callback leaves no log entry here.
            Log.e("BinderInteractorImpl", "Error when delete binder: {}", paramJsonResponse.getErrorDescription());
            this.callback.onError(paramJsonResponse.getErrorCode(), paramJsonResponse.getErrorDescription());
        }
    }
}
