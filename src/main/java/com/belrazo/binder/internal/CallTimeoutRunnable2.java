/*
 * Timer task that ends a call that never got going: a ringing call is logged as not answered, and
 * a just-initialized call is logged as failed.
 */
package com.belrazo.binder.internal;

import com.belrazo.util.Log;

public final class CallTimeoutRunnable2 implements Runnable {
    public final BinderCallSession call;

    public CallTimeoutRunnable2(BinderCallSession call) {
        this.call = call;
    }

    @Override
    public final void run() {
        // Does nothing when no timer task is pending or the session holds no call.
        if (call.pendingTask == null || call.call == null) {
            return;
        }

        Log.w("bd", "startTimer: timeout, the call will be auto ended");
        CallState state = call.call.getCallState();

        if (state == CallState.RINGING) {
            BinderCallSession.updateCallLog(call.call, CallState.NO_ANSWER, null);
        } else if (state == CallState.INITIALIZED) {
            BinderCallSession.updateCallLog(call.call, CallState.FAILED, null);
        } else Log.w("bd", "startTimer: {} is ignoring", state);
    }
}
