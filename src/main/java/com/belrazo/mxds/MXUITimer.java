package com.belrazo.mxds;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener every period on the main (UI) thread from startTimer until stopTimer.
 */
public class MXUITimer {

    public interface OnTimerListener {
        void onTimer();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTimerListener mListener;
    private long mPeriodMs;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            OnTimerListener listener = mListener;
            if (listener == null) {
                return;
            }
            listener.onTimer();
            // The listener may have stopped the timer.
            if (mListener != null) {
                mHandler.postDelayed(this, mPeriodMs);
            }
        }
    };

    /**
     * A running timer is restarted with the new listener and period.
     */
    public void startTimer(OnTimerListener listener, long periodMs) {
        mHandler.removeCallbacks(mTick);
        mListener = listener;
        mPeriodMs = periodMs;
        mHandler.postDelayed(mTick, periodMs);
    }

    public void stopTimer() {
        mListener = null;
        mHandler.removeCallbacks(mTick);
    }
}
