/*
 * Continues a scheduled meet start after the binder step finishes. On success it starts the meet
 * with the stored session config and callbacks; on error it reports the failure.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.model.interactor.Interactor;

public final class MeetStartCallback implements Interactor.Callback {
    public final ScheduledMeetBinderCallback request;

    public MeetStartCallback(ScheduledMeetBinderCallback request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Object object) {
        // The meet is started before cleanup. Both paths clean up the binder interactor.
        this.request.liveMeetManager.startMeet(this.request.sessionConfig, null, false, this.request.meetStartCallback, this.request.audioAutoJoinCallback);
        this.request.binderInteractor.cleanup();
    }

    @Override
    public void onError(int code, String message) {
        // On error no meet starts; the start callback is told of the failure.
        this.request.binderInteractor.cleanup();
        if (this.request.meetStartCallback != null) {
            this.request.meetStartCallback.onMeetStartFailed(code, message);
        }
    }
}
