/*
 * Drives a call timer: each handled message adds one second to the timer's elapsed count, shows
 * the total as mm:ss and posts the next tick one second later through the timer's handler, so
 * every tick schedules the next.
 */
package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.belrazo.binder.R;

public final class TimerHandler extends Handler {

    public final CallTimerView timer;

    public TimerHandler(CallTimerView timer) {
        this.timer = timer;
    }

    @Override
    public final void handleMessage(final Message msg) {
        this.timer.elapsedTime += 1L;
        // Example: 75 seconds becomes 75000 ms and shows 01:15; with no hours field, 3725 seconds
        // shows 62:05.
        final String formatTime = org.apache.commons.lang3.time.DurationFormatUtils.formatDuration(this.timer.elapsedTime * 1000L, "mm:ss");
        TextView textView = this.timer.timerText;
        // The text view is found once and then cached on the timer.
        if (textView == null) {
            textView = (TextView) this.timer.findViewById(R.id.message);
            this.timer.timerText = textView;
        }
        textView.setText(formatTime);
        this.timer.handler.sendMessageDelayed(this.obtainMessage(17), 1000L);
    }
}
