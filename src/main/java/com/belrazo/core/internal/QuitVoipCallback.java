/*
 * Finishes leaving a VoIP call, and success and failure take the same path apart from the text
 * logged to the server. If the provider's leftListener is set, it is told once and cleared. Then
 * the caller's callback completes with null, or, with no callback, the provider cleans itself up.
 */
package com.belrazo.core.internal;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.audio.AudioProviderImpl;
import com.belrazo.meetsdk.audio.MxVoipProvider;

public final class QuitVoipCallback implements AudioController.ApiCallback {
    public final AudioProviderImpl provider;
    public final ApiCallback userCb;

    public QuitVoipCallback(final AudioProviderImpl provider, final ApiCallback userCb) {
        this.provider = provider;
        this.userCb = userCb;
    }

    @Override // com.belrazo.audio.AudioController$ApiCallback
    public final void onFailed(AudioErrorCode errorCode) {
        this.provider.postLogToServer("quitVoip failed with errorCode=" + errorCode);
        MxVoipProvider.OnVoipLeftListener leftListener = this.provider.leftListener;
        if(leftListener != null) {
            leftListener.onVoipLeft(this.provider);
            // Clearing the listener keeps a second result from reporting the leave again.
            this.provider.leftListener = null;
        }

        if(this.userCb != null) {
            this.userCb.onCompleted(null);
        } else {
            // Cleanup runs only when no callback was given; with a callback, the provider is left
            // as it is here.
            this.provider.cleanup();
        }
    }

    @Override // com.belrazo.audio.AudioController$ApiCallback
    public final void onSuccess() {
        this.provider.postLogToServer("quitVoip successfully");
        MxVoipProvider.OnVoipLeftListener leftListener = this.provider.leftListener;
        if(leftListener != null) {
            leftListener.onVoipLeft(this.provider);
            this.provider.leftListener = null;
        }

        if(this.userCb != null) {
            this.userCb.onCompleted(null);
        } else {
            this.provider.cleanup();
        }
    }
}
