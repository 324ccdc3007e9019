/*
 * Completes a self-unmute request from the audio controller. Success logs to the server, records
 * Unmute as the provider's own status, copies it to the user's roster entry when both the
 * interactor and the roster exist, and completes the caller's callback with null. Failure turns
 * the audio error code into a session error for the caller.
 */
package com.belrazo.core.internal;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.MxSession;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.audio.AudioProviderImpl;
import com.belrazo.meetsdk.util.ErrorConverter;
import com.belrazo.util.Log;

public final class UnmuteSelfCallback implements AudioController.ApiCallback {
    public final AudioProviderImpl provider;
    public final ApiCallback userCb;

    public UnmuteSelfCallback(final AudioProviderImpl provider, final ApiCallback userCb) {
        this.provider = provider;
        this.userCb = userCb;
    }

    @Override // com.belrazo.audio.AudioController$ApiCallback
    public final void onFailed(AudioErrorCode errorCode) {
        // A failure only logs and calls onFailed on the callback, leaving status and roster
        // unchanged.
        this.provider.postLogToServer("unmuteSelf failed with errorCode=" + errorCode);
        if(this.userCb != null) {
            // The error is built as an Audio component error, with 0 as the second argument and
            // the code's numeric value as the third.
            this.userCb.onFailed(ErrorConverter.convert(MxSession.ComponentType.Audio, 0, errorCode.getValue()));
        }
    }

    @Override // com.belrazo.audio.AudioController$ApiCallback
    public final void onSuccess() {
        this.provider.postLogToServer("unmuteSelf onSuccess");
        // Set before the roster and the caller are updated, so the caller sees Unmute on the
        // provider.
        this.provider.mMyAudioStatus = Participant.VoipStatus.Unmute;
        if(this.provider.mLiveSessionInteractor != null && this.provider.mLiveSessionInteractor.getMyRoster() != null) {
            Log.d("AudioProviderImpl", "unmuteSelf updateAudioComponentStatus to Unmute");
            ((SessionRoster)this.provider.mLiveSessionInteractor.getMyRoster()).updateAudioComponentStatus(Participant.VoipStatus.Unmute);
        }

        if(this.userCb != null) {
            this.userCb.onCompleted(null);
        }
    }
}
