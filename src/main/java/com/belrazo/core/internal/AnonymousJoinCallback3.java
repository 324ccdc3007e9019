/*
 * Handles the result of joining a session as an anonymous user for a JoinSessionTask. On success
 * it cancels the task's pending join timeout, marks the session valid and hands the session to the
 * manager's stored join callback. On failure it cancels the timeout, runs the manager's app
 * cleanup and passes the error to that callback. After calling the stored join callback, each path
 * sets it to null, and JoinTimeoutTask checks that field before it acts.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.JoinSessionTask;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.util.Log;

public final class AnonymousJoinCallback3 implements ApiCallback<MxSessionCoreImpl> {
    public final JoinSessionTask joinState;

    public AnonymousJoinCallback3(JoinSessionTask state) {
        joinState = state;
    }

    @Override
    public void onCompleted(MxSessionCoreImpl session) {
        JoinSessionTask task = joinState;
        MxSessionManager sessionMgr = task.sessionManager;
        // The timeout runnable is removed first so that the timeout task cannot also fail a join
        // that has already succeeded.
        sessionMgr.timeoutHandler.removeCallbacks(task.timeoutTask);
        boolean valid = true;
        session.setSessionValid(valid);
        Log.i(MxSessionManager.TAG, "Join session as anonymous user successfully");
        task = joinState;
        sessionMgr = task.sessionManager;
        ApiCallback callback = sessionMgr.joinCallback;
        if (callback != null) {
            task = joinState;
            sessionMgr = task.sessionManager;
            callback = sessionMgr.joinCallback;
            callback.onCompleted(session);
            task = joinState;
            sessionMgr = task.sessionManager;
            // The field is cleared after the call, so a later timeout finds no callback and
            // reports nothing.
            sessionMgr.joinCallback = null;
        }
    }

    @Override
    public void onFailed(SessionError sessionError) {
        int errorCode = sessionError.getErrorCode();
        String errorMsg = sessionError.getErrorMessage();
        String msg = "Join session as anonymous user failed and error code is "
                + errorCode + ", error message is " + errorMsg;
        Log.e(MxSessionManager.TAG, msg);
        JoinSessionTask task = joinState;
        MxSessionManager sessionMgr = task.sessionManager;
        sessionMgr.timeoutHandler.removeCallbacks(task.timeoutTask);
        task = joinState;
        sessionMgr = task.sessionManager;
        // Cleanup runs before the caller's onFailed, so it has already finished when the caller is
        // told.
        sessionMgr.cleanupForApp();
        task = joinState;
        sessionMgr = task.sessionManager;
        ApiCallback callback = sessionMgr.joinCallback;
        // If no join callback is stored, the failure is only logged.
        if (callback == null) return;
        task = joinState;
        sessionMgr = task.sessionManager;
        callback = sessionMgr.joinCallback;
        callback.onFailed(sessionError);
        task = joinState;
        sessionMgr = task.sessionManager;
        sessionMgr.joinCallback = null;
    }
}
