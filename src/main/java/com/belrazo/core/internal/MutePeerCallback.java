/*
 * Reports a peer-mute result from the audio controller to an ApiCallback: success arrives as
 * onCompleted(Boolean.TRUE) and failure as onFailed with a null error. The AudioErrorCode reaches
 * only the server log through the provider, and that log is written even when no callback was
 * given.
 */
package com.belrazo.core.internal;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.audio.AudioProviderImpl;

public final class MutePeerCallback implements AudioController.ApiCallback
{
    public final ApiCallback callback;
    public final AudioProviderImpl provider;

    public MutePeerCallback(AudioProviderImpl audioProviderImpl, ApiCallback apiCallback) {
        this.provider = audioProviderImpl;
        this.callback = apiCallback;
    }

    public void onFailed(AudioErrorCode errorCode) {
        if(this.callback!=null)
            this.callback.onFailed(null);
        this.provider.postLogToServer("mutePeer failed code="+errorCode);
    }

    public void onSuccess() {
        if(this.callback!=null)
        this.callback.onCompleted(Boolean.TRUE);
    }
}
