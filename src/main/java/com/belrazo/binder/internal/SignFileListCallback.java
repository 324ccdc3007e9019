/*
 * Adapts an interactor callback to an SDK ApiCallback for a signature file list. On success it
 * logs the list size and passes the list, wrapped by SignFileRepoImpl.wrapSignFiles, to the
 * ApiCallback. On error it logs the details, maps the code to an SDK code and replaces the message
 * with the SDK message for that code.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.chat.impl.SignFileRepoImpl;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

import java.util.List;

/**
 * Passes the loaded signature files on to an {@link ApiCallback}.
 */
public final class SignFileListCallback implements Interactor.Callback {

    public final ApiCallback callback;

    public SignFileListCallback(SignFileRepoImpl repository, ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object value) {
        // The value must be a List, because size() is called on it before the list is passed on.
        List signatureFiles = (List) value;
        Log.i("SignFileRepoImpl", "getList() onCompleted with signatureFiles size = {}",
                signatureFiles.size());
        callback.onCompleted(SignFileRepoImpl.wrapSignFiles(signatureFiles));
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("SignFileRepoImpl", "getList() onError() with errorCode={}, message={}", errorCode,
                message);
        final int code = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The original message is only logged; the caller sees the message derived from the
        // converted code.
        message = ErrorCodeUtils.convertToSDKErrorMessage(code);
        callback.onError(code, message);
    }

}
