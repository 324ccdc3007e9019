/*
 * Adapts the outcome of starting an audio call. On success it registers the session with the audio
 * call manager singleton and forwards the wrapped meet session to an optional caller callback. On
 * failure it logs the error, converts it to an SDK code and message, and forwards those.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.mxaudio.MXAudioCallManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ErrorCodeUtils;
import com.belrazo.util.Log;

public final class AudioCallStartCallback2 implements ApiCallback<MeetSessionBridge> {
    public final ApiCallback callback;

    public AudioCallStartCallback2(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onCompleted(MeetSessionBridge meetSessionBridge) {
        Log.e("MeetRepoImpl", "startAudioCall: completed");
        // The manager is updated before the caller is notified, and even when no caller callback
        // was given.
        MXAudioCallManager.getInstance().setCallSession(meetSessionBridge);
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            // The bridge is cast to AbstractMeetCallSession, and the caller receives its
            // meetSession field rather than the bridge itself.
            apiCallback.onCompleted(((AbstractMeetCallSession) meetSessionBridge).meetSession);
        }
    }

    @Override // com.belrazo.sdk.common.ApiCallback
    public final void onError(int errorCode, String errorMsg) {
        Log.e("MeetRepoImpl", "startAudioCall: errorCode={}, errorMsg={}", Integer.valueOf(errorCode), errorMsg);
        int sdkErrorCode = ErrorCodeUtils.convertToSDKErrorCode(errorCode);
        // The message is derived from the converted SDK code; the original errorMsg is only
        // logged.
        String sdkErrorMsg = ErrorCodeUtils.convertToSDKErrorMessage(sdkErrorCode);
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onError(sdkErrorCode, sdkErrorMsg);
        }
    }
}
