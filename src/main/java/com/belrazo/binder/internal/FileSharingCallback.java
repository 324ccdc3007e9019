/*
 * Adapts a meetsdk ApiCallback<Void> for file sharing onto the common SDK ApiCallback. Success is
 * passed on as null and failures are translated.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class FileSharingCallback implements ApiCallback<Void> {

    public final com.belrazo.sdk.common.ApiCallback callback;

    public FileSharingCallback(com.belrazo.sdk.common.ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        Log.i("MeetSessionImpl", "startFileSharing() success.");
        callback.onCompleted(null);
    }

    @Override
    public void onFailed(SessionError sessionError) {
        // The session's code and message are logged first. The code is then converted to an SDK
        // code, and the message is derived from the converted code, so the caller never sees the
        // session's own text.
        Log.e("MeetSessionImpl", "startFileSharing(): onError() called with: errorCode = {}, message = {}", sessionError.getErrorCode(), sessionError.getErrorMessage());
        int errorCode = ErrorCodeUtils.convertToSDKErrorCode(sessionError.getErrorCode());
        String errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, errorMessage);
    }
}
