/*
 * The task runs on a Timer thread. Each of the holder's fields is null-checked, so onMeetEnded is
 * still called when both were already cleared.
 */
package com.belrazo.binder.internal;

import com.belrazo.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A timer task that cancels the holder's timer and timer task, then ends the meet.
 */

public final class StopTimerTask extends TimerTask {
    public final AbstractMeetCallSession timerHolder;

    public StopTimerTask(final AbstractMeetCallSession holder) {
        timerHolder = holder;
    }

    @Override
    public void run() {
        AbstractMeetCallSession holder = this.timerHolder;
        Log.i("r", "stopTimer()");
        Timer timer = holder.timer;
        if (timer != null) {
            // Timer.cancel() lets the task currently running, this one, finish, so onMeetEnded
            // below is still reached.
            timer.cancel();
            holder.timer = null;
        }
        TimerTask timerTask = holder.pendingTask;
        if (timerTask != null) {
            timerTask.cancel();
            holder.pendingTask = null;
        }
        timerHolder.onMeetEnded();
    }
}
