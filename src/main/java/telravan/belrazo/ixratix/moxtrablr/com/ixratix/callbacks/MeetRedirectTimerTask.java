/*
 * Timer task that, when it fires, cancels and clears the redirect activity's timer and timer task
 * and then posts the redirect finish through MeetRedirectHelper on the activity's handler.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks;

import com.belrazo.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.MeetRedirectActivity;

/**
 * Stops the redirect timer when it fires and finishes the redirect.
 */
public final class MeetRedirectTimerTask extends TimerTask {
    public final MeetRedirectActivity activity;

    public MeetRedirectTimerTask(MeetRedirectActivity acceptMeetActivity) {
        super();
        this.activity = acceptMeetActivity;
    }

    @Override
    public final void run() {
        Log.i("MeetRedirectActivity", "stopTimer()");
        Timer timer = this.activity.callTimer;
        if (timer != null) {
            // Clearing the fields after cancelling lets later checks see that no timer is pending;
            // calling cancel from inside run is allowed and only stops future runs.
            timer.cancel();
            this.activity.callTimer = null;
        }
        TimerTask timerTask = this.activity.timerTask;
        if (timerTask != null) {
            timerTask.cancel();
            this.activity.timerTask = null;
        }
        MeetRedirectHelper.postRedirectFinish(this.activity, this.activity.handler);
    }
}
