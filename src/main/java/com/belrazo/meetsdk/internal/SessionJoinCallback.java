/*
 * Bridges a core-level join result to a manager-level callback. Success ignores the session key
 * and passes manager.sessionCore on, and failure logs the error and forwards it unchanged.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class SessionJoinCallback implements ApiCallback<String> {
    public final MxSessionManager sessionManager;
    public final ApiCallback callback;

    public SessionJoinCallback(MxSessionManager mxSessionManager, ApiCallback apiCallback) {
        this.sessionManager = mxSessionManager;
        this.callback = apiCallback;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(String sessionKey) {
        // Reads sessionCore when the join completes, so the field must be set before joinSession
        // starts; the callback has no null check and must be non-null.
        this.callback.onCompleted(this.sessionManager.sessionCore);
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError sessionError) {
        Log.e(MxSessionManager.TAG, "joinSession onFailed error=" + sessionError.toString());
        this.callback.onFailed(sessionError);
    }
}
