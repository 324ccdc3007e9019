/*
 * Adapts an audio-controller result to a general ApiCallback: success becomes
 * onCompleted(Boolean.TRUE) and failure becomes onCompleted(Boolean.FALSE). The caller therefore
 * never sees onFailed or the AudioErrorCode, and a null callback makes both outcomes no-ops.
 */
package com.belrazo.core.internal;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.meetsdk.ApiCallback;

public final class AudioCallbackAdapter implements AudioController.ApiCallback
{
    public final ApiCallback callback;

    public AudioCallbackAdapter(ApiCallback callback) {
        this.callback = callback;
    }

    public void onFailed(AudioErrorCode errorCode) {
        if (this.callback != null) {
            this.callback.onCompleted(Boolean.FALSE);
        }
    }

    public void onSuccess() {
        if (this.callback != null) {
            this.callback.onCompleted(Boolean.TRUE);
        }
    }
}
