/*
 * Runs when a session join takes too long. If a join callback is still pending, it cleans up the
 * manager, fails that callback with a server-connection error and then clears it.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxSessionManager;

public final class JoinTimeoutTask implements Runnable {
    public final MxSessionManager manager;

    public JoinTimeoutTask(MxSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        MxSessionManager sessionMgr = this.manager;
        ApiCallback callback = sessionMgr.joinCallback;
        // A null callback means a join handler has already answered and cleared it, so a late
        // timeout does nothing.
        if (callback != null) {
            sessionMgr.cleanup();
            sessionMgr = this.manager;
            MxSessionManager sessionMgr2 = this.manager;
            // The callback is read again after cleanup, so cleanup must leave joinCallback set.
            callback = sessionMgr2.joinCallback;
            SessionError error = SessionErrorImp.getError(SessionError.ERR_CONN_SERVER_FAILED);
            callback.onFailed(error);
            sessionMgr.joinCallback = null;
        }
    }
}
