/*
 * Logs each connection state change and runs the manager's pending join action once, when the
 * state reaches CONNECTED. Other states, reasons and error types change nothing.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.util.Log;

public final class ConnectionStateListener implements MxBinderSdk.OnConnectionStateListener {
    public final MxSessionManager manager;

    public ConnectionStateListener(final MxSessionManager manager) {
        this.manager = manager;
    }

    @Override // com.belrazo.isdk.MxBinderSdk$OnConnectionStateListener
    public final void onConnectionStateChanged(MxBinderSdk.ConnectionState state, MxBinderSdk.ConnectionErrorReason reason, MxBinderSdk.ConnectionErrorType type) {
        Log.i(MxSessionManager.TAG, "connectionState is " + state);
        if(state == MxBinderSdk.ConnectionState.CONNECTED && this.manager.pendingJoin != null) {
            this.manager.pendingJoin.execute();
            // Clearing after running keeps a later reconnect from repeating the same action. With
            // no pending action, CONNECTED only logs.
            this.manager.pendingJoin = null;
        }
    }
}
