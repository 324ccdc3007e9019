/*
 * Runs a join that was postponed until the SDK connects. On each connection-state change it logs
 * the state. On CONNECTED with a pendingJoin present, it executes that join once and then clears
 * it.
 */
package com.belrazo.meetsdk.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.util.Log;

public final class PendingConnectionListener implements MxBinderSdk.OnConnectionStateListener {
    public final MxSessionManager sessionManager;

    public PendingConnectionListener(MxSessionManager mxSessionManager) {
        this.sessionManager = mxSessionManager;
    }

    @Override // com.belrazo.isdk.MxBinderSdk.OnConnectionStateListener
    public final void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState, MxBinderSdk.ConnectionErrorReason connectionErrorReason, MxBinderSdk.ConnectionErrorType connectionErrorType) {
        Log.i(MxSessionManager.TAG, "connectionState is " + connectionState);
        if (connectionState == MxBinderSdk.ConnectionState.CONNECTED && this.sessionManager.pendingJoin != null) {
            this.sessionManager.pendingJoin.execute();
            // Cleared only after execute returns, so a later CONNECTED event does not run it
            // again; if execute throws, the field stays set.
            this.sessionManager.pendingJoin = null;
        }
    }
}
