/*
 * Reports the outcome of deleting a binder. SUCCESS completes the callback with a null result; any
 * other code type logs the error description under the BinderInteractorImpl tag, then forwards the
 * code and description to onError.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.util.Log;

public final class DeleteBinderResponseListener implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public DeleteBinderResponseListener(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse jsonResponse, String requestId) {
        Interactor.Callback callback = this.callback;
        if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            if (callback != null) {
                callback.onCompleted(null);
            }
        } else if (callback != null) {
            // Logging sits inside the callback check, so a failed delete with no callback leaves
            // no log entry.
            Log.e("BinderInteractorImpl", "Error when delete binder: {}", jsonResponse.getErrorDescription());
            this.callback.onError(jsonResponse.getErrorCode(), jsonResponse.getErrorDescription());
        }
    }
}
