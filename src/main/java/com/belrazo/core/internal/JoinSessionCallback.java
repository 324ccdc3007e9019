/*
 * Completes a join-with-access-token attempt reached through SessionResumeCallback. In both
 * outcomes it first cancels the posted timeout task. It then hands the outcome to the session
 * manager's join callback, if one is set, and clears it.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.internal.SessionResumeCallback;
import com.belrazo.util.Log;

public final class JoinSessionCallback implements ApiCallback {
    public final SessionResumeCallback task;

    public JoinSessionCallback(SessionResumeCallback task) {
        this.task = task;
    }

    @Override
    public void onCompleted(Object result) {
        MxSessionCoreImpl session = (MxSessionCoreImpl) result;
        // Removing the timeout task first stops it from also running after this result has been
        // handled.
        task.owner.sessionManager.timeoutHandler.removeCallbacks(task.owner.callback);
        session.setSessionValid(true);
        Log.i(MxSessionManager.TAG,
                "Join session with access token successfully");
        if (task.owner.sessionManager.joinCallback != null) {
            task.owner.sessionManager.joinCallback.onCompleted(session);
            // Clearing the callback after use means the join callback gets at most one result from
            // here.
            task.owner.sessionManager.joinCallback = null;
        }
    }

    @Override
    public void onFailed(SessionError err) {
        task.owner.sessionManager.timeoutHandler.removeCallbacks(task.owner.callback);
        // On failure the manager is cleaned up before the caller is told.
        task.owner.sessionManager.cleanup();
        if (task.owner.sessionManager.joinCallback != null) {
            task.owner.sessionManager.joinCallback.onFailed(err);
            task.owner.sessionManager.joinCallback = null;
        }
    }
}
