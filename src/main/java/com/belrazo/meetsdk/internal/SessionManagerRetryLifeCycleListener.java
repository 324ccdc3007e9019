/*
 * Handles a session core's end events for the manager in the same way as
 * SessionManagerLifeCycleListener, except that it calls cleanup() rather than cleanupForApp(). A
 * failed end queues its GhostSession unless an equal one is already held, and both outcomes then
 * clean up.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.MxSession;
import com.belrazo.util.Log;

public final class SessionManagerRetryLifeCycleListener implements MxSessionProvider.OnLifeCycleEventListener {
    public final MxSessionManager sessionManager;

    public SessionManagerRetryLifeCycleListener(MxSessionManager mxSessionManager) {
        this.sessionManager = mxSessionManager;
    }

    @Override // com.belrazo.meetsdk.internal.MxSessionProvider.OnLifeCycleEventListener
    public final void onSessionEndFailed(MxSession.GhostSession ghostSession, int code, String message) {
        Log.e(MxSessionManager.TAG, "onSessionEndFailed: code={}, message={}", Integer.valueOf(code), message);
        // The contains() check stops an equal ghost session from being queued twice when end
        // failures repeat.
        if (!this.sessionManager.ghostSessions.contains(ghostSession)) {
            Log.i(MxSessionManager.TAG, "onSessionEndFailed: ghost session found, session={}", ghostSession);
            this.sessionManager.ghostSessions.offer(ghostSession);
        }
        // Cleanup follows the failure too, so the queued ghost entry is all that remains of the
        // session.
        this.sessionManager.cleanup();
    }

    @Override // com.belrazo.meetsdk.internal.MxSessionProvider.OnLifeCycleEventListener
    public final void onSessionEnded() {
        Log.w(MxSessionManager.TAG, "joinSession OnLifeCycleListener.onSessionEnded");
        this.sessionManager.cleanup();
    }
}
