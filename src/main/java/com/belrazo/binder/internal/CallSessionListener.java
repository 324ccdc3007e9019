/*
 * Callback contract through which a call session reports its end, a reconnect attempt, a failed or
 * successful reconnect, and changes of call state.
 */
package com.belrazo.binder.internal;

public interface CallSessionListener {
    void onCallSessionEnded(MeetSessionBridge callSession);

    void onCallSessionReconnecting(MeetSessionBridge callSession);

    void onCallSessionReconnectFailed(MeetSessionBridge callSession);

    void onCallSessionReconnected(MeetSessionBridge callSession);

    void onCallStateChanged(CallState callState);
}
