/*
 * Adapts a meet SDK callback for ending or leaving a meet to the common SDK ApiCallback. Success
 * and failure are logged under the MeetSessionImpl tag. The wrapped callback, which may be null,
 * gets either the meetId or a converted error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class MeetEndCallback2 implements ApiCallback {
    public final String meetId;
    public final com.belrazo.sdk.common.ApiCallback callback;

    public MeetEndCallback2(String meetId, com.belrazo.sdk.common.ApiCallback callback) {
        this.meetId = meetId;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Object result) {
        Log.i("MeetSessionImpl", "endOrLeaveMeet: success with meetId = {}", meetId);
        if (callback != null) {
            // The meetId given at construction is passed on, not the SDK's result object.
            callback.onCompleted(meetId);
        }
    }

    @Override
    public void onFailed(SessionError error) {
        Log.e("MeetSessionImpl", "endOrLeaveMeet: onFailed() called with: error = {}", error);
        if (callback != null) {
            // The meet SDK code is mapped to an SDK error code, and the message is then derived
            // from that mapped code, not from the original error.
            int errCode = ErrorCodeUtils.convertToSDKErrorCode(error.getErrorCode());
            String errMsg = ErrorCodeUtils.convertToSDKErrorMessage(errCode);
            callback.onError(errCode, errMsg);
        }
    }
}
