package com.belrazo.binder.ui.util;

import android.os.Message;
import android.os.SystemClock;

import com.belrazo.binder.internal.ChronometerHandler;

import java.util.Formatter;
import java.util.Locale;

/**
 * Class that implements a simple timer.
 */
public class Chronometer {
    /**
     * A callback that notifies when the chronometer has incremented on its own.
     */
    public interface OnChronometerTickListener {

        /**
         * Notification that the chronometer has changed.
         *
         * @param hours   hours elapsed
         * @param minutes minutes elapsed
         * @param seconds seconds elapsed
         */
        void onChronometerTick(long hours, long minutes, long seconds);
    }

    /**
     * The base used for the {@link SystemClock#elapsedRealtime} time.
     */
    public long mBase;

    /**
     * The format pattern set through {@link #setFormat}.
     */
    public String mFormat;
    public final Object[] mFormatterArgs = new Object[1];
    public StringBuilder mFormatBuilder;
    /**
     * Determines whether the Chronometer should be incrementing or not.
     */
    public boolean mStarted;
    /**
     * Determines whether the Chronometer is currently incrementing or not.
     */
    public boolean mRunning;

    /**
     * A listener that is called when the chronometer's time has changed.
     */
    public OnChronometerTickListener mOnChronometerTickListener;

    public long mHour;

    public long mMinute;

    public long mSecond;

    public final ChronometerHandler mHandler = new ChronometerHandler(this);

    /**
     * Starts at zero elapsed, with no format, not running.
     */
    public Chronometer() {
        setFormat(null);
        mBase = SystemClock.elapsedRealtime();
        updateElapsed(mBase);
    }

    public static Chronometer createInstance() {
        return new Chronometer();
    }

    /**
     * Formats minutes, a newline, then a colon and two-digit seconds; 5 and 7 give "5\n:07". A
     * non-null recycle is cleared and reused; a null one is replaced by a new builder.
     */
    public static String formatElapsedTime(StringBuilder recycle, long minute, long seconds) {
        long minutes = minute;

        if (recycle == null) {
            recycle = new StringBuilder(8);
        } else {
            recycle.setLength(0);
        }

        Formatter f = new Formatter(recycle, Locale.getDefault());
        return f.format("%1$d\n:%2$02d", minutes, seconds).toString();
    }

    /**
     * Hours appear only when positive: (1, 5, 7) gives "1:05:07", while (0, 5, 7) gives "05:07".
     * Digits follow the default locale.
     */
    public static String formatElapsedTime(StringBuilder recycle, long hours, long minute, long seconds) {
        long minutes = minute;

        if (recycle == null) {
            recycle = new StringBuilder(8);
        } else {
            recycle.setLength(0);
        }

        Formatter formatter = new Formatter(recycle, Locale.getDefault());

        if (hours > 0) {
            return formatter.format("%1$d:%2$02d:%3$02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%1$02d:%2$02d", minutes, seconds).toString();
        }
    }

    /**
     * Start counting up. This does not affect the base as set from {@link #setBase}.
     * <p>
     * Each start() call should have a reciprocal call to {@link #stop}.
     */
    public void start() {
        mStarted = true;
        updateTicking();
    }

    /**
     * Stop counting up. This does not affect the base as set from {@link #setBase}.
     */
    public void stop() {
        mStarted = false;
        updateTicking();
    }

    /**
     * Sets whether the Chronometer should be started or not.
     *
     * @param started True to start the Chronometer, otherwise false.
     */
    public void setStarted(boolean started) {
        mStarted = started;
        updateTicking();
    }

    /**
     * Reset the timer to zero and stop it.
     */
    public void reset() {
        // The base is moved first, so the listener sees 0:0:0 before ticking stops.
        setBase(SystemClock.elapsedRealtime());
        stop();
    }

    /**
     * Set a listener to be called when the chronometer time updates.
     *
     * @param listener The callback for when the chronometer updates.
     */
    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        // The listener is notified immediately with the current values, so it can show a time
        // before the first tick.
        mOnChronometerTickListener = listener;
        if (mOnChronometerTickListener != null) {
            mOnChronometerTickListener.onChronometerTick(mHour, mMinute, mSecond);
        }
    }

    /**
     * Set the time that the count-up timer is in reference to.
     *
     * @param base Use the {@link SystemClock#elapsedRealtime} time base.
     */
    public void setBase(long base) {
        // Elapsed values are recomputed and reported right away rather than at the next tick.
        mBase = base;
        updateElapsed(SystemClock.elapsedRealtime());
    }

    /**
     * Return the base time as set through {@link #setBase}.
     */
    public long getBase() {
        return mBase;
    }

    /**
     * Sets the format string.
     *
     * @param format the format string.
     */
    public void setFormat(String format) {
        mFormat = format;
        // The builder is created once, sized from the first non-null format, and reused for later
        // formats.
        if (format != null && mFormatBuilder == null) {
            mFormatBuilder = new StringBuilder(format.length() * 2);
        }
    }

    /**
     * Returns the current format string as set through {@link #setFormat}.
     */
    public String getFormat() {
        return mFormat;
    }

    /**
     * Acts only when the requested state (mStarted) differs from the actual one (mRunning), so
     * repeated start() calls do not queue extra messages. Starting refreshes the values and posts
     * message 2 after 1000 ms; stopping removes any pending message 2.
     */
    public final void updateTicking() {
        boolean running = mStarted;
        if (running != mRunning) {
            if (running) {
                updateElapsed(SystemClock.elapsedRealtime());
                ChronometerHandler handler = mHandler;
                handler.sendMessageDelayed(Message.obtain(handler, 2), 1000);
            } else {
                ChronometerHandler handler = mHandler;
                handler.removeMessages(2);
            }
            mRunning = running;
        }
    }

    /**
     * Splits whole elapsed seconds into hours, minutes and seconds, truncating. For example,
     * 3,725,000 ms gives 1 h 2 min 5 s. A now earlier than mBase gives negative seconds, all left
     * in sec.
     */
    public final synchronized void updateElapsed(long now) {
        long hour = 0, min = 0, sec = 0;
        long seconds = (now - mBase) / 1000;
        if (seconds >= 3600) {
            hour = seconds / 3600;
            seconds -= hour * 3600;
        }
        if (seconds >= 60) {
            min = (seconds / 60);
            seconds -= min * 60;
        }
        sec = seconds;
        mHour = hour;
        mMinute = min;
        mSecond = sec;
        if (mOnChronometerTickListener != null) {
            mOnChronometerTickListener.onChronometerTick(hour, min, sec);
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

}
