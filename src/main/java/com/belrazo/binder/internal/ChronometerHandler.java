package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.belrazo.binder.ui.util.Chronometer;

/**
 * Uses the no-argument Handler constructor, so it must be created on a thread that has a Looper.
 */
public final class ChronometerHandler extends Handler {
    @NonNull
    public final Chronometer chronometer;

    public ChronometerHandler(@NonNull Chronometer chronometer) {
        super();
        this.chronometer = chronometer;
    }

    /**
     * Every message triggers a tick. While running, it updates and posts itself again 1000 ms
     * later; once mRunning is false the chain ends.
     */
    public void handleMessage(Message message) {
        if (this.chronometer.mRunning) {
            this.chronometer.updateElapsed(SystemClock.elapsedRealtime());
            this.sendMessageDelayed(Message.obtain(this, 2), 1000L);
        }

    }
}
