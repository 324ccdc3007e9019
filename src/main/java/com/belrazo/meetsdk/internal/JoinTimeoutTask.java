/*
 * Runnable that fails a join that is still pending: if the manager holds a joinCallback, it cleans
 * up the app session, reports ERR_CONN_SERVER_FAILED to that callback and then clears it.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;

public final class JoinTimeoutTask implements Runnable {
    public final MxSessionManager sessionManager;

    public JoinTimeoutTask(MxSessionManager mxSessionManager) {
        this.sessionManager = mxSessionManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.sessionManager.joinCallback != null) {
            this.sessionManager.cleanupForApp();
            this.sessionManager.joinCallback.onFailed(SessionErrorImp.getError(SessionError.ERR_CONN_SERVER_FAILED));
            // Clearing the callback makes a second run, or a run after the join has finished, do
            // nothing.
            this.sessionManager.joinCallback = null;
        }
    }
}
