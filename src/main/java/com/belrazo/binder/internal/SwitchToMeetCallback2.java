package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.util.Log;

public final class SwitchToMeetCallback2 implements Interactor.Callback {
    public final BinderCallSession owner;

    public SwitchToMeetCallback2(BinderCallSession binderCallSession) {
        this.owner = binderCallSession;
    }

    @Override
    public final void onCompleted(Object object) {
        Log.i("bd", "switchToMeet: completed");
        BinderCallSession session = this.owner;
        BinderInteractorImpl interactor = session.interactor;
        // On success the binder interactor is cleaned up and cleared, so a repeated completion
        // does nothing.
        if (interactor != null) {
            interactor.cleanup();
            session.interactor = null;
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
        // On error the interactor is left in place and only the error is logged.
        Log.e("bd", "switchToMeet: errorCode={}, message={}", Integer.valueOf(errorCode), message);
    }
}
