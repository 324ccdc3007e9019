/*
 * Adapts the result of an interactor file import to an SDK ApiCallback. Success logs the imported
 * file's name and completes with null; failure logs the raw error, then converts it to an SDK
 * error code and message and reports those.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ImportFileCallback implements Interactor.Callback {
    public final ApiCallback callback;

    public ImportFileCallback(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public void onCompleted(Object data) {
        // data must be a BinderFile for the cast, and the file itself is not passed on.
        Log.i("MethodWrapper", "importFile() onCompleted with file name = {}", ((BinderFile) data).getName());
        this.callback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Log.e("MethodWrapper", "importFile() onError called with: errorCode = {}, message = {}", Integer.valueOf(errorCode), errorMessage);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkErrorMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        this.callback.onError(sdkErrorCode, sdkErrorMsg);
    }
}
