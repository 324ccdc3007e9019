/*
 * Completes a self-mute request from the audio controller. Success logs to the server, records
 * Mute as the provider's own status, copies it to the user's roster entry and completes the
 * caller's callback. Failure logs the error code and fails the callback with a null error.
 */
package com.belrazo.core.internal;

import com.belrazo.audio.AudioController;
import com.belrazo.audio.AudioErrorCode;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.audio.AudioProviderImpl;
import com.belrazo.util.Log;

public final class MuteSelfCallback implements AudioController.ApiCallback {
    public final AudioProviderImpl impl;
    public final ApiCallback userCb;

    public MuteSelfCallback(final AudioProviderImpl impl, final ApiCallback userCb) {
        this.impl = impl;
        this.userCb = userCb;
    }

    @Override // com.belrazo.audio.AudioController$ApiCallback
    public final void onFailed(AudioErrorCode errorCode) {
        this.impl.postLogToServer("MuteSelf Failed with error code=" + errorCode);
        if(this.userCb != null) {
            this.userCb.onFailed(null);
        }
    }

    @Override // com.belrazo.audio.AudioController$ApiCallback
    public final void onSuccess() {
        this.impl.postLogToServer("MuteSelf successfully!");
        // Set before the roster update and the callback, so the caller already sees Mute on the
        // provider.
        this.impl.mMyAudioStatus = Participant.VoipStatus.Mute;
        // Either the interactor or its roster may be absent; the roster is then left alone and
        // only the local status changes.
        if(this.impl.mLiveSessionInteractor != null && this.impl.mLiveSessionInteractor.getMyRoster() != null) {
            Log.d("AudioProviderImpl", "muteSelf updateAudioComponentStatus to Mute");
            ((SessionRoster)this.impl.mLiveSessionInteractor.getMyRoster()).updateAudioComponentStatus(Participant.VoipStatus.Mute);
        }

        if(this.userCb != null) {
            this.userCb.onCompleted(null);
        }
    }
}
