/*
 * Bridges the logout result to the SDK ApiCallback. On success it runs ApplicationDelegate cleanup
 * before completing the caller's callback with null. On failure it converts the interactor error
 * code to an SDK code and message before calling onError. It logs under the ChatClientInternal
 * tag.
 */
package com.belrazo.sdk;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

class LogoutCallback implements Interactor.Callback<Void> {
    private static final String TAG = "ChatClientInternal";
    public final ApiCallback apiCallback;

    public LogoutCallback(ApiCallback apiCallback) {
        this.apiCallback = apiCallback;
    }

    @Override
    public void onCompleted(Void value) {
        Log.i(TAG,"unlink: success");
        Log.i(TAG, "cleanup() called");
        ApplicationDelegate.getInstance().cleanup(true);
        apiCallback.onCompleted(null);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e(TAG, "unlink: onError() called with: errCode = {}, errMsg = {}", errorCode, errorMsg);

        // The message passed on is derived from the converted code; errorMsg is only logged.
        final int ec = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        final String msg = ErrorCodeUtils.convertToSDKErrorMessage(ec);

        apiCallback.onError(ec, msg);
    }
}
