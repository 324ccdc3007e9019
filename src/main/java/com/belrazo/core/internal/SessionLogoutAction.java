/*
 * Deferred action that asks the manager's login module to log out. It wraps itself in a
 * SessionRetryCallback, so the result handler can reach the manager and the timeout task through
 * this object.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.internal.SessionRetryCallback;

public final class SessionLogoutAction implements Executable {
    public final MxSessionManager manager;
    public final String sessionId;
    /**
     * Removed from the manager's timeoutHandler once the result arrives.
     */
    public final SessionTimeoutTask2 listener;

    public SessionLogoutAction(final MxSessionManager manager, final String sessionId, final SessionTimeoutTask2 listener) {
        this.manager = manager;
        this.sessionId = sessionId;
        this.listener = listener;
    }

    @Override // com.belrazo.core.internal.Executable
    public final void execute() {
        this.manager.loginModule.logout(new SessionRetryCallback(this));
    }
}
