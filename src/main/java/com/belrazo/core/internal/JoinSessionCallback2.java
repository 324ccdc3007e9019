/*
 * Finishes a session join started through a SessionStartCallback. Either outcome first cancels the
 * manager's pending timeout runnable. Success then marks the session valid, and failure cleans up
 * the manager. The manager's joinCallback is answered only if it is set and is cleared right
 * afterwards, so a later result finds it null and reports nothing.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.internal.SessionStartCallback;
import com.belrazo.util.Log;

public final class JoinSessionCallback2 implements ApiCallback<MxSessionCoreImpl> {
    public final SessionStartCallback request;

    public JoinSessionCallback2(SessionStartCallback request) {
        this.request = request;
    }

    @Override
    public void onCompleted(MxSessionCoreImpl result) {
        // Removing the runnable posted on timeoutHandler stops the timeout from firing after a
        // result has already arrived.
        request.owner.manager.timeoutHandler.removeCallbacks(request.owner.callback);
        MxSessionCoreImpl sessionImpl = result;
        sessionImpl.setSessionValid(true);
        Log.i(MxSessionManager.TAG,
                "Join session with unique id successfully");
        if (request.owner.manager.joinCallback != null) {
            request.owner.manager.joinCallback.onCompleted(sessionImpl);
            request.owner.manager.joinCallback = null;
        }
    }

    @Override
    public void onFailed(SessionError error) {
        request.owner.manager.timeoutHandler.removeCallbacks(request.owner.callback);
        request.owner.manager.cleanup();

        if (request.owner.manager.joinCallback != null) {
            request.owner.manager.joinCallback.onFailed(error);
            request.owner.manager.joinCallback = null;
        }
    }
}
