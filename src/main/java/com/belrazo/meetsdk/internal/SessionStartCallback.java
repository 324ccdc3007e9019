/*
 * Continues a session join after the previous step succeeds, passing the owning task's region as
 * the sessionId of a new SessionConfig. On failure it removes the owner's callback from the
 * manager's timeoutHandler, cleans up the manager, and reports the error to any stored join
 * callback.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.core.internal.JoinSessionCallback2;
import com.belrazo.core.internal.SessionConnectTask;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class SessionStartCallback implements ApiCallback<Void> {
    public final SessionConnectTask owner;

    public SessionStartCallback(final SessionConnectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Void ignored) {
        MxSessionProvider.SessionConfig config = new MxSessionProvider.SessionConfig();
        config.sessionId = owner.region;

        owner.manager.joinSession(config, new JoinSessionCallback2(this), owner.manager);
    }

    @Override
    public void onFailed(final SessionError err) {
        owner.manager.timeoutHandler.removeCallbacks(owner.callback);
        owner.manager.cleanup();
        if (owner.manager.joinCallback != null) {
            owner.manager.joinCallback.onFailed(err);
            // Cleared after use, so the stored callback receives the failure only once.
            owner.manager.joinCallback = null;
        }
    }
}
