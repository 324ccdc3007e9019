/*
 * Logs each audio-conference event to the server through the interactor and keeps the interactor's
 * audioConfReady flag in step: an end clears it, a start or update sets it, and host mute changes
 * only log.
 */
package com.belrazo.binder.model.interactor;

public final class LiveSessionVoiceListener implements LiveSessionEvents.OnVoiceEventListener {
    public final LiveSessionInteractorImpl interactor;

    public LiveSessionVoiceListener(LiveSessionInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public final void onAudioConfEnded() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onAudioConfEnded");
        interactor.audioConfReady = false;
    }

    @Override
    public final void onAudioConfStarted() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onAudioConfStarted");
        interactor.audioConfReady = true;
    }

    @Override
    public final void onAudioConfUpdated() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onAudioConfUpdated");
        // An update sets the flag too, so audioConfReady is true after either a start or an update
        // until an end arrives.
        interactor.audioConfReady = true;
    }

    @Override
    public final void onAudioMutedByHost() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onAudioMutedByHost");
    }

    @Override
    public final void onAudioUnmutedByHost() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onAudioUnmutedByHost");
    }
}
