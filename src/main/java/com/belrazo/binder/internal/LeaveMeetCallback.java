/*
 * Handles the result of a meet call for a join listener. Success is ignored, while a failure is
 * passed to the listener's callback, if one is set, and the meet is then left or ended through
 * LiveMeetManager.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.meet.LiveMeetManager;

public final class LeaveMeetCallback implements Interactor.Callback<Void> {

    public final CallAudioJoinListener owner;

    public LeaveMeetCallback(CallAudioJoinListener joinListener) {
        this.owner = joinListener;
    }

    @Override
    public void onCompleted(Void aVoid) {
    }

    @Override
    public void onError(int errorCode, String message) {
        if (owner.callback != null) {
            owner.callback.onError(errorCode, message);
        }
        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }
}
