/*
 * Bridges an interactor callback for a UserBinder to an SDK ApiCallback: a success passes the
 * binder through unchanged, while a failure has its model code mapped to an SDK code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;

/**
 * A callback that forwards the result and converts model error codes to SDK
 * error codes.
 *
 */
public final class ErrorConvertingCallback implements Interactor.Callback<UserBinder> {
    public final ApiCallback callback;

    public ErrorConvertingCallback(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(UserBinder binder) {
        callback.onCompleted(binder);
    }

    @Override
    public final void onError(int errorCode, String message) {
        int errorCodeMM = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message is derived from the converted code, so the message argument received here
        // never reaches the SDK callback.
        String errorMsgMM = ErrorCodeUtils.convertToSDKErrorMessage(errorCodeMM);

        callback.onError(errorCodeMM, errorMsgMM);
    }
}
