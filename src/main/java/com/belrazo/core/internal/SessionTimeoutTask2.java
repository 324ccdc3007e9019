/*
 * Runs when a session join times out: if a join is still waiting, it tears the manager down and
 * fails the join with a server-connection error.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxSessionManager;

public final class SessionTimeoutTask2 implements Runnable {
    public final MxSessionManager manager;

    public SessionTimeoutTask2(MxSessionManager mxSessionManager) {
        this.manager = mxSessionManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MxSessionManager mxSessionManager = this.manager;
        // A null joinCallback means the join was already settled and cleared, so the task does
        // nothing.
        if (mxSessionManager.joinCallback != null) {
            // Cleanup runs before the failure is reported.
            mxSessionManager.cleanup();
            this.manager.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_CONN_SERVER_FAILED));
            this.manager.joinCallback = null;
        }
    }
}
