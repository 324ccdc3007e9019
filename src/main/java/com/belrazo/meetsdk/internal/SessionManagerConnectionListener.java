/*
 * Mirrors the binder SDK connection state into sessionManager.connectionState on every change and
 * logs it at warning level. The error reason and error type arguments are not read.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.util.Log;

public final class SessionManagerConnectionListener implements MxBinderSdk.OnConnectionStateListener {
    public final MxSessionManager sessionManager;

    public SessionManagerConnectionListener(MxSessionManager mxSessionManager) {
        this.sessionManager = mxSessionManager;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnConnectionStateListener
    public final void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState, MxBinderSdk.ConnectionErrorReason connectionErrorReason, MxBinderSdk.ConnectionErrorType connectionErrorType) {
        // Stores whatever value arrives, including null, unlike the user-state listener, which
        // skips null.
        this.sessionManager.connectionState = connectionState;
        Log.w(MxSessionManager.TAG, "onConnectionStateChanged state=" + connectionState);
    }
}
