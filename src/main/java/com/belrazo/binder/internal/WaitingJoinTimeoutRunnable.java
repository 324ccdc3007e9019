/*
 * Runs when waiting to join a meet times out: it asks LiveMeetManager to leave or end the meet
 * with a callback that ignores the result, then notifies the minimizer's timeout listener if one
 * is set.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.meet.meetroom.MeetWaitingBarManager$WaitingJoinTimeOutListener;

public final class WaitingJoinTimeoutRunnable implements Runnable {
    public final WaitingRoomMinimizer holder;

    public WaitingJoinTimeoutRunnable(WaitingRoomMinimizer minimizer) {
        this.holder = minimizer;
    }

    @Override
    public final void run() {
        // The leave is requested before the listener is told, and its result is not waited for.
        LiveMeetManager.getInst().leaveOrEndMeet(new VoidApiCallback());
        MeetWaitingBarManager$WaitingJoinTimeOutListener callback = this.holder.callback;
        if (callback != null) {
            callback.waitingJoinTimeOut();
        }
    }
}
