/*
 * Tracks whether video conferencing is usable in a live session through the interactor's
 * videoConfReady flag: started and updated set it true, ended sets it false. Each event is first
 * reported through the interactor's postServerLog.
 */
package com.belrazo.binder.model.interactor;

public final class LiveSessionVideoListener implements LiveSessionEvents.OnVideoEventListener {
    public final LiveSessionInteractorImpl interactor;

    public LiveSessionVideoListener(LiveSessionInteractorImpl _this) {
        this.interactor = _this;
    }

    @Override
    public final void onVideoConfEnded() {
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onVideoConfEnded");
        this.interactor.videoConfReady = false;
    }

    @Override
    public final void onVideoConfStarted() {
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onVideoConfStarted");
        this.interactor.videoConfReady = true;
    }

    @Override
    public final void onVideoConfUpdated() {
        this.interactor.postServerLog("LiveSessionInteractorImpl", "onVideoConfUpdated");
        // An update also marks the conference ready, so an update arriving after an end sets the
        // flag back to true.
        this.interactor.videoConfReady = true;
    }
}
