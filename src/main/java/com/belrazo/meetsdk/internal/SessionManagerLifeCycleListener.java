/*
 * Reacts to a session core's end events for the manager. When an end fails, the GhostSession is
 * added to manager.ghostSessions unless contains() already reports it. Both outcomes then call
 * cleanupForApp.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.MxSession;
import com.belrazo.util.Log;

public final class SessionManagerLifeCycleListener implements MxSessionProvider.OnLifeCycleEventListener {
    public final MxSessionManager sessionManager;

    public SessionManagerLifeCycleListener(MxSessionManager mxSessionManager) {
        this.sessionManager = mxSessionManager;
    }

    @Override // com.belrazo.meetsdk.internal.MxSessionProvider.OnLifeCycleEventListener
    public final void onSessionEndFailed(MxSession.GhostSession ghostSession, int code, String message) {
        Log.e(MxSessionManager.TAG, "onSessionEndFailed: code={}, message={}", Integer.valueOf(code), message);
        // contains() compares with the collection's equals check, so a ghost session equal to one
        // already queued is not offered twice.
        if (!this.sessionManager.ghostSessions.contains(ghostSession)) {
            Log.i(MxSessionManager.TAG, "onSessionEndFailed: ghost session found, session={}", ghostSession);
            this.sessionManager.ghostSessions.offer(ghostSession);
        }
        // Cleanup runs whether or not the end succeeded, so the failed session is kept only as its
        // queued ghost entry.
        this.sessionManager.cleanupForApp();
    }

    @Override // com.belrazo.meetsdk.internal.MxSessionProvider.OnLifeCycleEventListener
    public final void onSessionEnded() {
        Log.w(MxSessionManager.TAG, "joinSession OnLifeCycleListener.onSessionEnded");
        this.sessionManager.cleanupForApp();
    }
}
