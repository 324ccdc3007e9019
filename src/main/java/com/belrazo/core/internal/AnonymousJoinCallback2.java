/*
 * Finishes a session join attempt that was started through a SessionRetryCallback, and reaches the
 * session manager through that callback's owning SessionLogoutAction. Both outcomes first cancel
 * the pending timeout task, then settle state: success marks the returned session core valid, and
 * failure runs the manager's cleanup. The manager's joinCallback then hears the outcome once and
 * is cleared.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.internal.SessionRetryCallback;
import com.belrazo.util.Log;

public final class AnonymousJoinCallback2 implements ApiCallback {
    /**
     * Its owner supplies the manager and the timeout task that both outcomes use.
     */
    public final SessionRetryCallback joinState;

    public AnonymousJoinCallback2(SessionRetryCallback joinState) {
        this.joinState = joinState;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Object result) {
        MxSessionCoreImpl core = (MxSessionCoreImpl) result;
        SessionLogoutAction action = this.joinState.owner;
        // Removing the timeout task first keeps it from running after the join has already
        // settled.
        action.manager.timeoutHandler.removeCallbacks(action.listener);
        core.setSessionValid(true);
        Log.i(MxSessionManager.TAG, "Join session as anonymous user successfully");
        if (this.joinState.owner.manager.joinCallback != null) {
            this.joinState.owner.manager.joinCallback.onCompleted(core);
            // Clearing the field means a later result cannot notify the same caller a second time.
            this.joinState.owner.manager.joinCallback = null;
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
        Log.e(MxSessionManager.TAG, "Join session as anonymous user failed and error code is " + error.getErrorCode() + ", error message is " + error.getErrorMessage());
        SessionLogoutAction action = this.joinState.owner;
        action.manager.timeoutHandler.removeCallbacks(action.listener);
        // Cleanup runs before the caller is told, so it has finished by the time the caller hears
        // of the failure.
        this.joinState.owner.manager.cleanup();
        if (this.joinState.owner.manager.joinCallback != null) {
            this.joinState.owner.manager.joinCallback.onFailed(error);
            this.joinState.owner.manager.joinCallback = null;
        }
    }
}
