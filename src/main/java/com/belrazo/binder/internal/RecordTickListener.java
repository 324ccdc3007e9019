/*
 * On each chronometer tick, shows the formatted clip time and reports the elapsed total in seconds
 * to the panel's record-status listener.
 */
package com.belrazo.binder.internal;

import android.widget.TextView;

import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.Chronometer;

public final class RecordTickListener implements Chronometer.OnChronometerTickListener {

    public final PageClipController owner;

    public RecordTickListener(PageClipController owner) {
        this.owner = owner;
    }

    @Override
    public final void onChronometerTick(long hour, long minute, long second) {
        if (this.owner.durationText != null) {
            this.owner.durationText.setText(AndroidUtils.formatClipTime(hour, minute, second));
        }
        OnRecordStatusListener listener = this.owner.panel.recordStatusListener;
        if (listener != null) {
            // Converts to total seconds, so 1 hour, 2 minutes and 3 seconds gives 3600 + 120 + 3 =
            // 3723.
            listener.onRecordTimeTick((int) (second + (hour * 3600) + (minute * 60)));
        }
    }
}
