/*
 * Drives a recording timer through Handler messages that read and change the fields of the shared
 * ElapsedTimeView. Message 0 is a self-rescheduling tick: it updates the elapsed-time label every
 * 200 ms and stops recording near one minute. Messages 3 and 4 reset the running, paused and
 * finished flags and hide the recording views. Every other message is ignored.
 */
package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;

import org.apache.commons.lang3.time.DurationFormatUtils;

public final class ElapsedTimeHandler extends Handler {
    public final ElapsedTimeView timer;

    public ElapsedTimeHandler(ElapsedTimeView timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                long now = System.currentTimeMillis();
                // Zero marks "not started yet", so the first tick stores the current time as the
                // start point that later ticks measure from.
                if (this.timer.elapsed == 0L) {
                    this.timer.elapsed = now;
                }

                long dt = now - this.timer.elapsed;
                // Caps a recording just under a minute: starting at time 1000 and ticking at 60800
                // gives dt 59800, which stops it. No new tick is posted, so the loop ends.
                if (dt >= 59800L) {
                    this.timer.stopRecording();
                } else if (this.timer.recordingStarted) {
                    if (this.timer.recordTimer != null) {
                        // For example, dt 5300 ms is shown as "0:05".
                        this.timer.recordTimer.setText(DurationFormatUtils.formatDuration(dt, "m:ss"));
                    }
                    // Keep refreshing the elapsed time while active
                    this.sendMessageDelayed(this.obtainMessage(0), 200L);
                }
                return;
            case 1:
            case 2:
            default:
                return;
            case 3:
                // Drops any duplicate reset messages still queued before the views are hidden.
                this.timer.handler.removeMessages(3);
                this.timer.running = false;
                this.timer.paused = false;
                this.timer.finished = false;
                this.timer.showRecordingViews(false);
                return;
            case 4:
                this.timer.handler.removeMessages(4);
                // A paused timer is left as it is; only an active one is stopped and reset.
                if (!this.timer.paused) {
                    this.timer.running = false;
                    this.timer.paused = false;
                    this.timer.finished = false;
                    if (this.timer.recordingStarted)
                        this.timer.stopRecording();

                    this.timer.showRecordingViews(false);
                }
        }
    }
}
