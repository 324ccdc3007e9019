/*
 * Completes the join-audio step of a session. On success it sends the local roster through the
 * session's roster-update path, then gives the session's audio provider to the caller and logs. On
 * failure it resets the VoIP provider, passes the error on, and logs its code and message.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;

/**
 * A {@link ApiCallback} for joining audio.
 */
public final class JoinAudioCallback implements ApiCallback<Void> {

    public final MxSessionCoreImpl session;

    public final ApiCallback callback;

    public JoinAudioCallback(final MxSessionCoreImpl session, boolean withVoip, final ApiCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        // Update my audio status
        LiveSessionInteractor liveSessionInteractor = session.liveSessionInteractor;
        if (liveSessionInteractor != null) {
            // The roster is refreshed only when a live session interactor exists, but the caller's
            // callback completes either way.
            SessionRoster self = (SessionRoster) liveSessionInteractor.getMyRoster();
            session.onRosterUpdate(self);
        }
        // The caller receives the audio provider object, not the Void result of the join.
        callback.onCompleted(session.audioProvider);
        session.logAtLevel(500, "Join audio with voip successfully");
    }

    @Override
    public void onFailed(SessionError e) {
        // Make sure to reset the audio provider after join audio failed.
        session.resetVoipProvider();

        callback.onFailed(e);
        session.logAtLevel(200,"Join audio failed and error code is "
                        + e.getErrorCode() + ", error message is " + e.getErrorMessage());
    }
}
