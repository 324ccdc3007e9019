/*
 * Logs each screen-share event to the server through the live-session interactor and keeps its
 * screenShareConfReady flag in step: conference start and update set it true, and conference end
 * sets it false. Pause, resume and stop only log. A started share also notifies the interactor's
 * component-started listener, if one is set, with the ScreenShare component type.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.meetsdk.MxSession;

public final class ScreenShareEventListener implements LiveSessionEvents.OnScreenShareEventListener {

    public final LiveSessionInteractorImpl interactor;

    public ScreenShareEventListener(LiveSessionInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onScreenShareConfStarted() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onScreenShareConfStarted");
        interactor.screenShareConfReady = true;
    }

    @Override
    public void onScreenShareConfEnded() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onScreenShareConfEnded");
        interactor.screenShareConfReady = false;
    }

    @Override
    public void onScreenShareConfUpdated() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onScreenShareConfUpdated");
        // An update also marks the conference ready, so the flag is true after an update even if
        // no start event was seen.
        interactor.screenShareConfReady = true;
    }

    @Override
    public void onScreenSharePaused() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onScreenSharePaused");
    }

    @Override
    public void onScreenShareResumed() {
        interactor.postServerLog("LiveSessionInteractorImpl", "onScreenShareResumed");
    }

    @Override
    public void onScreenShareStarted(String pageItemId) {
        interactor.postServerLog("LiveSessionInteractorImpl", "onScreenShareStarted pageItemId=" + pageItemId);

        if (interactor.componentStartedListener != null) {
            interactor.componentStartedListener.onComponentStarted(MxSession.ComponentType.ScreenShare);
        }
    }

    @Override
    public void onScreenShareStopped(String pageItemId) {
        interactor.postServerLog("LiveSessionInteractorImpl", "onScreenShareStopped pageItemId=" + pageItemId);
    }
}
