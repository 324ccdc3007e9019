/*
 * Reacts to voice-conference events from the live session and steers the audio provider. A
 * conference start completes any VoIP join parked in the provider's pending slot. Host mute and
 * unmute are mirrored onto the local user. An update makes the provider quit VoIP, and a
 * conference end notifies the left listener. Most events are also posted to the server log, and
 * the pending join and the left listener are each used once and then cleared.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.LiveSessionEvents;
import com.belrazo.meetsdk.audio.AudioProviderImpl;
import com.belrazo.meetsdk.audio.MxVoipProvider;
import com.belrazo.meetsdk.audio.PendingVoipJoin;
import com.belrazo.util.Log;

public final class AudioProviderEventListener implements LiveSessionEvents.OnVoiceEventListener {
    public final AudioProviderImpl audioProvider;

    public AudioProviderEventListener(AudioProviderImpl audioProviderImpl) {
        this.audioProvider = audioProviderImpl;
    }

    @Override // com.belrazo.binder.model.interactor.LiveSessionEvents.OnVoiceEventListener
    public final void onAudioConfStarted() {
        this.audioProvider.postLogToServer("onAudioConfStarted");
        // The pending join keeps the provider, config, listener and callback captured when the
        // join was asked for; null means no join is waiting.
        PendingVoipJoin pendingVoipJoin = this.audioProvider.mPendingJoin;
        if (pendingVoipJoin != null) {
            // Join the VoIP call that was requested before the conference started
            pendingVoipJoin.provider.joinVoip(pendingVoipJoin.config, pendingVoipJoin.listener, pendingVoipJoin.callback);
            this.audioProvider.mPendingJoin = null;
        }
    }

    @Override // com.belrazo.binder.model.interactor.LiveSessionEvents.OnVoiceEventListener
    public final void onAudioMutedByHost() {
        Log.i("AudioProviderImpl", "onAudioMutedByHost audio muted by host!");
        this.audioProvider.postLogToServer("onAudioMutedByHost");
        // A null callback means no result is reported for the self-mute.
        this.audioProvider.muteSelf(null);
    }

    @Override // com.belrazo.binder.model.interactor.LiveSessionEvents.OnVoiceEventListener
    public final void onAudioConfUpdated() {
        this.audioProvider.postLogToServer("onAudioConfUpdated: audio server failed-over");
        // Quitting drops the current VoIP link; the log text marks the update as an audio server
        // failover.
        this.audioProvider.quitVoip(null);
    }

    @Override // com.belrazo.binder.model.interactor.LiveSessionEvents.OnVoiceEventListener
    public final void onAudioUnmutedByHost() {
        Log.i("AudioProviderImpl", "onAudioMutedByHost audio unmuted by host!");
        this.audioProvider.unmuteSelf(null);
    }

    @Override // com.belrazo.binder.model.interactor.LiveSessionEvents.OnVoiceEventListener
    public final void onAudioConfEnded() {
        Log.w("AudioProviderImpl", "onAudioConfEnded");
        this.audioProvider.postLogToServer("onAudioConfEnded");
        AudioProviderImpl provider = this.audioProvider;
        MxVoipProvider.OnVoipLeftListener voipLeftListener = provider.leftListener;
        if (voipLeftListener != null) {
            voipLeftListener.onVoipLeft(provider);
            // Cleared after firing so that a repeated end event does not notify the listener
            // twice.
            provider.leftListener = null;
        }
    }
}
