/*
 * Converts an audio controller's mute-all result into an API callback, posting a server log line
 * for each outcome.
 */
package com.belrazo.core.internal;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.audio.AudioProviderImpl;

public final class MuteAllCallback implements AudioController.ApiCallback {
    public final AudioProviderImpl audioProvider;
    public final ApiCallback callback;

    public MuteAllCallback(AudioProviderImpl audioProvider, ApiCallback callback) {
        this.audioProvider = audioProvider;
        this.callback = callback;
    }

    @Override
    public void onFailed(AudioErrorCode errorCode) {
        // The AudioErrorCode appears only in this server log line.
        audioProvider.postLogToServer("muteAll failed with errorCode=" + errorCode);
        if (callback != null) {
            // The caller receives a null error rather than a SessionError.
            callback.onFailed(null);
        }
    }

    @Override
    public void onSuccess() {
        audioProvider.postLogToServer("muteAll onSuccess");
        if (callback != null) {
            // Completion is reported with Boolean.TRUE.
            callback.onCompleted(Boolean.TRUE);
        }
    }
}
