/*
 * Converts an unmute-peer result from the audio controller into an optional API callback. Failures
 * are also posted to the server log.
 */
package com.belrazo.core.internal;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.audio.AudioProviderImpl;

public final class UnmutePeerCallback implements AudioController.ApiCallback {
    public final AudioProviderImpl audioProvider;
    public final ApiCallback callback;

    public UnmutePeerCallback(AudioProviderImpl audioProvider, ApiCallback callback) {
        this.audioProvider = audioProvider;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            // Success reports Boolean.TRUE and posts no log line.
            callback.onCompleted(Boolean.TRUE);
        }
    }

    @Override
    public void onFailed(AudioErrorCode errorCode) {
        if (callback != null) {
            // The caller gets a null error. The AudioErrorCode appears only in the server log,
            // which is posted after the callback.
            callback.onFailed(null);
        }
        audioProvider.postLogToServer("unmutePeer failed code=" + errorCode);
    }
}
