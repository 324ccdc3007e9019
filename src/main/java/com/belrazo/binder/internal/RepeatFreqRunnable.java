/*
 * Refreshes the repeat screen's frequency view from the fragment's current repeat settings when
 * run, typically after being posted.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.calendar.RepeatEntity;

public final class RepeatFreqRunnable implements Runnable {
    public final RepeatFragment host;

    public RepeatFreqRunnable(RepeatFragment repeatFragment) {
        this.host = repeatFragment;
    }

    @Override
    public final void run() {
        RepeatFragment repeatFragment = this.host;
        RepeatEntity repeatEntity = repeatFragment.repeatEntity;
        // Does nothing if the fragment has no repeat settings yet.
        if (repeatEntity != null) {
            repeatFragment.updateFrequencyView(repeatEntity.getFreqType());
        }
    }
}
