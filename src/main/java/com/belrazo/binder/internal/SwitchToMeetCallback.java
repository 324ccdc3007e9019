/*
 * Once a call session has switched to a meet, cleans up and clears the session's binder
 * interactor; errors are only logged and leave the interactor in place.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SwitchToMeetCallback implements Interactor.Callback {
    public SwitchToMeetCallback(MeetCallSession session) {
        this.presenter = session;
    }

    @Override
    public void onCompleted(Object result) {
        Log.i("j7", "switchToMeet: completed");
        MeetCallSession meetCallSession = this.presenter;

        final BinderInteractorImpl binderInteractor = meetCallSession.interactor;
        if (binderInteractor != null) {
            binderInteractor.cleanup();
            // Clearing the field after cleanup means a second completion finds null and does not
            // clean the same interactor twice.
            meetCallSession.interactor = null;
        }
    }

    public final MeetCallSession presenter;

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e("j7", "switchToMeet: errorCode={}, message={}", errorCode, errorMsg);
    }
}
