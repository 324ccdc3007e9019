/*
 * Joins a session by id once an earlier step ends, whatever the outcome. onCompleted and onFailed
 * both build a SessionConfig from the owning logout action's sessionId and call joinSession on its
 * manager. They differ only in the wrapper passed: AnonymousJoinCallback on success,
 * AnonymousJoinCallback2 on failure.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.core.internal.AnonymousJoinCallback;
import com.belrazo.core.internal.AnonymousJoinCallback2;
import com.belrazo.core.internal.SessionLogoutAction;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class SessionRetryCallback implements ApiCallback<Boolean> {
    public final SessionLogoutAction owner;

    public SessionRetryCallback(final SessionLogoutAction owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted(Boolean value) {
        MxSessionProvider.SessionConfig config = new MxSessionProvider.SessionConfig();
        config.sessionId = owner.sessionId;

        owner.manager.joinSession(config, new AnonymousJoinCallback(this), owner.manager);
    }

    @Override
    public void onFailed(final SessionError err) {
        MxSessionProvider.SessionConfig config = new MxSessionProvider.SessionConfig();
        config.sessionId = owner.sessionId;

        owner.manager.joinSession(config, new AnonymousJoinCallback2(this), owner.manager);
    }
}
