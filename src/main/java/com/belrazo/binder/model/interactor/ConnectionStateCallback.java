/*
 * Maps SDK connection-state changes onto integer codes delivered through
 * Interactor.Callback.onCompleted. The error reason and error type arguments are ignored.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.isdk.MxBinderSdk;

public final class ConnectionStateCallback implements MxBinderSdk.OnConnectionStateListener {

    public final Interactor.Callback callback;

    public ConnectionStateCallback(Interactor.Callback callback) {
        this.callback = callback;
    }

    // Reports the connection state as 0 (none), 1 (connected), 2 (disconnected) or 3 (connecting)
    @Override
    public final void onConnectionStateChanged(MxBinderSdk.ConnectionState connectionState,
        MxBinderSdk.ConnectionErrorReason connectionErrorReason,
        MxBinderSdk.ConnectionErrorType connectionErrorType) {
        switch (connectionState) {
            case NONE:
                callback.onCompleted(0);
                return;
            // RECONNECTING shares code 3 with CONNECTING, so a receiver cannot tell a first
            // connection attempt from a reconnect.
            case RECONNECTING:
            case CONNECTING:
                callback.onCompleted(3);
                return;
            case CONNECTED:
                callback.onCompleted(1);
                return;
            // Any state not listed here falls through without a callback.
            case DISCONNECTED:
                callback.onCompleted(2);
        }

    }
}
