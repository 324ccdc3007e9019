/*
 * Watches the SDK connection state and, when it becomes CONNECTED, runs the session manager's
 * pending join if one is set.
 */
package com.belrazo.core.internal;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.internal.MxSessionManager;
import com.belrazo.util.Log;

public final class SessionConnectionStateListener implements MxBinderSdk.OnConnectionStateListener {
    public final MxSessionManager sessionManager;

    public SessionConnectionStateListener(MxSessionManager manager) {
        this.sessionManager = manager;
    }

    @Override
    public void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState,
            MxBinderSdk.ConnectionErrorReason connectionErrorReason,
            MxBinderSdk.ConnectionErrorType connectionErrorType) {
        Log.i(MxSessionManager.TAG, "connectionState is " + connectionState);
        if (connectionState == MxBinderSdk.ConnectionState.CONNECTED) {
            if (sessionManager.pendingJoin != null) {
                // The pending job runs before it is cleared. Any other state leaves it waiting for
                // a later CONNECTED.
                sessionManager.pendingJoin.execute();
                sessionManager.pendingJoin = null;
            }
        }
    }
}
