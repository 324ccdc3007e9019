/*
 * Timed check on a call that still counts as in a call but has fewer than two joined participants.
 * It marks the call NO_ANSWER, notifies any listener of the new state, then runs
 * callBaseSetOptions on it.
 */
package com.belrazo.binder.internal;

public final class CallTimeoutRunnable implements Runnable {
    public final MeetCallSession call;

    public CallTimeoutRunnable(MeetCallSession call) {
        this.call = call;
    }

    @Override
    public void run() {
        if (call.countJoinedParticipants() < 2) {
            if (call.inCall) {
                call.callState = CallState.NO_ANSWER;
                if (call.listener != null) {
                    call.listener.onCallStateChanged(call.callState);
                }
                MeetCallSession.callBaseSetOptions(call);
            }
        }
    }
}
