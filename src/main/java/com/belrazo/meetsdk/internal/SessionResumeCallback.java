/*
 * Continues a session join after the previous step finishes. On success it builds a SessionConfig
 * whose sessionId is the owning task's userId and joins through the owner's session manager. On
 * failure it removes the owner's callback from the manager's timeoutHandler and cleans up the
 * manager.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.core.internal.JoinSessionCallback;
import com.belrazo.core.internal.SessionConnectTask2;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class SessionResumeCallback implements ApiCallback<Void> {
    public final SessionConnectTask2 owner;

    public SessionResumeCallback(final SessionConnectTask2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Void ignored) {
        MxSessionProvider.SessionConfig config = new MxSessionProvider.SessionConfig();
        config.sessionId = owner.userId;

        owner.sessionManager.joinSession(config, new JoinSessionCallback(this),
                owner.sessionManager);
    }

    @Override
    public void onFailed(final SessionError err) {
        owner.sessionManager.timeoutHandler.removeCallbacks(owner.callback);
        owner.sessionManager.cleanup();
        if (owner.sessionManager.joinCallback != null) {
            owner.sessionManager.joinCallback.onFailed(err);
            // The stored join callback is cleared after use, so it hears about the failure only
            // once.
            owner.sessionManager.joinCallback = null;
        }
    }
}
