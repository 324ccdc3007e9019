/*
 * Runs a repeating timer on the Android main thread that calls nativeOnTimer with the pointer
 * given at construction. startTimer replaces any running timer and fires once right away, then
 * every timeOutMs until stopTimer.
 */
package com.belrazo.isdk.network;

import android.os.Handler;
import android.os.Looper;

public class JniUiTimer extends Handler {
    private int mDelayMillis;
    private TimerRunnable mTimerRun;
    private long mNativePointer;


    public JniUiTimer(long nativePointer) {
        super(Looper.getMainLooper());
        mNativePointer = nativePointer;
    }

    public void startTimer(int timeOutMs) {
        if (mTimerRun != null) {
            stopTimer();
        }

        mDelayMillis = timeOutMs;

        if (mTimerRun == null) {
            mTimerRun = new TimerRunnable();
        }
        post(mTimerRun);
    }

    public void stopTimer() {
        removeCallbacks(mTimerRun);
        mTimerRun = null;
    }

    public class TimerRunnable implements Runnable {
        private TimerRunnable() {
        }

        @Override
        public void run() {
            nativeOnTimer(mNativePointer);
            // Reposting itself makes the timer repeat until stopTimer removes it; a delay of zero
            // reposts with no wait.
            postDelayed(this, mDelayMillis);
        }

    }

    private native void nativeOnTimer(long nativePointer);
}
