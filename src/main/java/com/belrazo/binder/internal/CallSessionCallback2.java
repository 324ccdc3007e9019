package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;

public final class CallSessionCallback2 implements ApiCallback {
    public final ApiCallback callback;

    public CallSessionCallback2(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Object object) {
        // The result must be a MeetSessionBridge that is also a BinderCallSession, or the casts
        // throw.
        MeetSessionBridge session = (MeetSessionBridge) object;
        // The session is registered with the audio call manager even when no callback was
        // supplied.
        MXAudioCallManager.getInstance().setCallSession(session);
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onCompleted(((BinderCallSession) session).call);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Internal codes are mapped to SDK codes. The message comes from the SDK code, not the
        // original text.
        int convertToSDKErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        String sdkMessage = ErrorCodeUtils.convertToSDKErrorMessage(convertToSDKErrorCode);
        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onError(convertToSDKErrorCode, sdkMessage);
        }
    }
}
