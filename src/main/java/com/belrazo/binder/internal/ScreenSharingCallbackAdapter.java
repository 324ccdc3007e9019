/*
 * Adapts the meet SDK's callback for starting screen sharing to the common SDK ApiCallback it
 * wraps. Success is logged and forwarded with a null result. A failure is logged with its raw code
 * and message. The code is then translated by ErrorCodeUtils, and the message is derived from the
 * translated code rather than taken from the original error.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class ScreenSharingCallbackAdapter implements ApiCallback<Void> {
    public final com.belrazo.sdk.common.ApiCallback<Void> callback;

    public ScreenSharingCallbackAdapter(com.belrazo.sdk.common.ApiCallback<Void> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        Log.i("MeetSessionImpl", "startScreenSharing() success.");
        callback.onCompleted(null);
    }

    @Override
    public void onFailed(SessionError error) {
        Log.e("MeetSessionImpl", "startScreenSharing(): onError() called with: errorCode = {}, message = {}",
                error.getErrorCode(), error.getErrorMessage());
        int errorCode = ErrorCodeUtils.convertToSDKErrorCode(error.getErrorCode());
        String errorMessage = ErrorCodeUtils.convertToSDKErrorMessage(errorCode);
        callback.onError(errorCode, errorMessage);
    }
}
