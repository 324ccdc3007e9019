package com.belrazo.binder.ui.meet;

import com.belrazo.binder.model.interactor.Interactor;

/**
 * Starts the scheduled meet after the preceding request completes. The interactor is cleaned up on
 * both paths.
 */
public final class MeetStartCallback implements Interactor.Callback {
    public final ScheduledMeetBinderCallback request;

    public MeetStartCallback(ScheduledMeetBinderCallback request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Object object) {
        this.request.liveMeetManager.startMeet(this.request.sessionConfig, null, false, this.request.meetStartCallback, this.request.audioAutoJoinCallback);
        this.request.binderInteractor.cleanup();
    }

    @Override
    public void onError(int code, String message) {
        // On error no meet starts and no start callback is notified.
        this.request.binderInteractor.cleanup();
    }
}
