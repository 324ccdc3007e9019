/*
 * Deferred job that holds an access token, a user id and a timeout task. When executed, it starts
 * connecting with the token and wraps itself in a SessionResumeCallback, which receives the
 * result.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.internal.SessionResumeCallback;

public final class SessionConnectTask2 implements Executable {
    public final MxSessionManager sessionManager;

    public final String accessToken;

    public final String userId;

    public final SessionTimeoutTask callback;

    public SessionConnectTask2(MxSessionManager sessionManager, String accessToken, String userId, SessionTimeoutTask callback) {
        this.sessionManager = sessionManager;
        this.accessToken = accessToken;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void execute() {
        // Each execute() call starts a new connection attempt with the same token.
        sessionManager.loginModule.connectWithAccessToken(accessToken, new SessionResumeCallback(this));
    }
}
