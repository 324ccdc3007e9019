/*
 * Finishes an anonymous session join by settling the manager's pending join callback. Both
 * outcomes first cancel the join timeout by removing the owner's listener from the manager's
 * timeout handler, so the timeout task cannot also fire. Failure runs the manager's cleanup before
 * reporting, and success marks the session valid before handing it over. The pending callback is
 * cleared after use, so each join is reported at most once.
 */
package com.belrazo.core.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.meetsdk.internal.SessionRetryCallback;
import com.belrazo.util.Log;

public final class AnonymousJoinCallback implements ApiCallback<MxSessionCoreImpl> {
    /**
     * Retry holder whose owner links to the session manager and to the listener posted as the join
     * timeout.
     */
    public final SessionRetryCallback holder;

    public AnonymousJoinCallback(SessionRetryCallback sessionRetryCallback) {
        this.holder = sessionRetryCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError error) {
        Log.e(MxSessionManager.TAG, "Join session as anonymous user failed and error code is " + error.getErrorCode() + ", error message is " + error.getErrorMessage());
        this.holder.owner.manager.timeoutHandler.removeCallbacks(this.holder.owner.listener);
        // Cleanup runs before the caller hears of the failure, so the manager is already torn down
        // when the caller reacts.
        this.holder.owner.manager.cleanup();
        ApiCallback apiCallback = this.holder.owner.manager.joinCallback;
        if (apiCallback != null) {
            apiCallback.onFailed(error);
            // Clearing the shared field also stops SessionTimeoutTask2, which tests the same
            // field, from failing this join a second time.
            this.holder.owner.manager.joinCallback = null;
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(MxSessionCoreImpl mxSessionCoreImpl) {
        this.holder.owner.manager.timeoutHandler.removeCallbacks(this.holder.owner.listener);
        mxSessionCoreImpl.setSessionValid(true);
        Log.i(MxSessionManager.TAG, "Join session as anonymous user successfully");
        ApiCallback apiCallback = this.holder.owner.manager.joinCallback;
        if (apiCallback != null) {
            apiCallback.onCompleted(mxSessionCoreImpl);
            this.holder.owner.manager.joinCallback = null;
        }
    }
}
