/*
 * Turns a binder SDK response for a file upload into a callback result. A SUCCESS code type passes
 * the data's file_clientUuid string to onCompleted; any other code type passes the response's
 * error code and description to onError.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;

public final class FileUploadResponseListener2 implements MxBinderSdk.OnResponseListener {
    public final Interactor.Callback callback;

    public FileUploadResponseListener2(Interactor.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JsonResponse response, String requestId) {
        JsonResponse.ResponseCodeType type2 = response.getCodeType();
        JsonResponse.ResponseCodeType type3 = JsonResponse.ResponseCodeType.SUCCESS;
        Interactor.Callback callback = this.callback;
        if (type2 == type3) {
            // With a null callback the response is ignored, whether it succeeded or failed.
            if (callback != null) {
                String clientUuid = response.getDatas().stringValueWithKey("file_clientUuid");
                callback.onCompleted(clientUuid);
            }
        } else if (callback != null) {
            int errorCode = response.getErrorCode();
            String errorMsg = response.getErrorDescription();
            callback.onError(errorCode, errorMsg);
        }
    }
}
