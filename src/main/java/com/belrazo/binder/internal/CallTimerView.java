/*
 * Dialog that, on each show, resets elapsedTime to 0 and its message text to "00:00", then
 * schedules message 17 on a TimerHandler built around this dialog one second later. Both dismiss
 * and hide remove pending message-17 entries after the superclass call.
 */
package com.belrazo.binder.internal;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;

public final class CallTimerView extends Dialog {
    public long elapsedTime = 0L;
    public final TimerHandler handler;
    public TextView timerText;

    public CallTimerView(int themeResId, FragmentActivity activity) {
        super(activity, themeResId);

        handler = new TimerHandler(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        handler.removeMessages(17);
    }

    @Override
    public void hide() {
        super.hide();

        handler.removeMessages(17);
    }

    @Override
    public void show() {
        super.show();

        // Pending ticks are cleared first, so a repeated show does not queue a second tick next to
        // one that is still pending.
        handler.removeMessages(17);
        elapsedTime = 0L;
        // The message view is looked up only once, after super.show() has created the dialog
        // content.
        if (timerText == null) {
            timerText = findViewById(R.IdResources.message);
        }
        timerText.setText("00:00");
        // restart the tick message, first one due after a second
        handler.sendMessageDelayed(
                handler.obtainMessage(17),
                1000L);
    }
}
