/*
 * Answers a signature file request. On success it builds a SignatureFile from the response's
 * "signature_id", stamps it with the binder's object id and completes the callback. On failure it
 * reports the error code and description instead.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

public final class SignatureFileResponseListener implements MxBinderSdk.OnResponseListener {
    public final BinderInteractorImpl interactor;
    public final Interactor.Callback callback;

    public SignatureFileResponseListener(BinderInteractorImpl interactor,
            Interactor.Callback callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JsonResponse response, String subscription) {
        if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
            // Stays null when a success response carries no data, so onCompleted can receive null.
            SignatureFile signatureFile = null;
            JsonResponseData datas = response.getDatas();
            if (datas != null) {
                signatureFile = new SignatureFile();
                signatureFile.setId(datas.stringValueWithKey("signature_id"));
                // The object id comes from interactor.binder, not from the response.
                signatureFile.setObjectId(interactor.binder.getObjectId());
            }

            if (callback != null) {
                callback.onCompleted(signatureFile);
            }
        } else {
            if (callback != null) {
                callback.onError(response.getErrorCode(), response.getErrorDescription());
            }
        }
    }
}
