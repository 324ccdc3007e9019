/*
 * Finishes a join at the manager level. On success it marks the returned core valid through
 * setSessionValid(true) before passing it to the optional callback. On failure it runs
 * cleanupForApp first and then forwards the error unchanged.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

public final class SessionValidationCallback implements ApiCallback<MxSessionCoreImpl> {
    public final MxSessionManager sessionManager;
    public final ApiCallback callback;

    public SessionValidationCallback(MxSessionManager mxSessionManager, ApiCallback apiCallback) {
        this.sessionManager = mxSessionManager;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(MxSessionCoreImpl sessionCore) {
        // The flag is set before the caller is notified, so the caller always receives a core
        // already marked valid; the core argument is not null-checked.
        sessionCore.setSessionValid(true);
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onCompleted(sessionCore);
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError sessionError) {
        // Cleanup comes before notification, so a caller reacting to the failure sees the
        // manager's session state already torn down.
        this.sessionManager.cleanupForApp();
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            apiCallback.onFailed(sessionError);
        }
    }
}
