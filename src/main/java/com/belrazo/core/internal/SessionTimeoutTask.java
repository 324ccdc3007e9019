/*
 * Runnable that fails a pending session join. If a join callback is still set, it cleans up the
 * manager, reports a server connection error and clears the callback. If the join already finished
 * and joinCallback was cleared, the task does nothing.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxSessionManager;

public final class SessionTimeoutTask implements Runnable {
    public final MxSessionManager sessionManager;

    public SessionTimeoutTask(final MxSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void run() {
        if (sessionManager.joinCallback != null) {
            sessionManager.cleanup();
            sessionManager.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_CONN_SERVER_FAILED));
            // Clearing the callback after the call keeps a second run from reporting the failure
            // twice.
            sessionManager.joinCallback = null;
        }
    }
}
