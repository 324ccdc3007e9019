/*
 * Completes the join-video step of a session. Success hands the session's video provider to the
 * caller and logs. Failure resets the video provider, forwards the error, and logs its code and
 * message.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;

/**
 * A {@link ApiCallback} for joining video.
 */
public final class JoinVideoCallback implements ApiCallback<Void> {

    public final MxSessionCoreImpl session;

    public final ApiCallback callback;

    public JoinVideoCallback(final MxSessionCoreImpl session, final ApiCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void aVoid) {
        // The caller receives the provider object, not the Void result of the join.
        callback.onCompleted(session.videoProvider);
        session.logAtLevel(500, "joinVideo successfully");
    }

    @Override
    public void onFailed(SessionError e) {
        // Make sure to reset the video provider after join video failed.
        session.resetVideoProvider();

        callback.onFailed(e);
        session.logAtLevel(200,
                "Failed to joinVideo and error code is " + e.getErrorCode() + ", error message is " + e.getErrorMessage());
    }
}
