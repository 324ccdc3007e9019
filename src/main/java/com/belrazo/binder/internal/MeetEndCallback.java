/*
 * Relays the result of ending a meeting to an optional caller callback. Success forwards a null
 * result and then posts a meet UI event through LiveMeetManager. A failure is forwarded without
 * posting anything.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class MeetEndCallback implements ApiCallback<Void> {
    public final ApiCallback callback;

    public MeetEndCallback(LiveMeetManager liveMeetManager, ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override
    public final void onCompleted(Void voidR) {
        if (this.callback != null) {
            this.callback.onCompleted(null);
        }
        // The UI event is posted after the caller's callback has run, and only on success. It is
        // posted even when no caller callback was given.
        LiveMeetManager.postMeetUiEvent();
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        if (this.callback != null) {
            this.callback.onFailed(sessionError);
        }
    }
}
