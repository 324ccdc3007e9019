package com.google.firebase.perf.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Firebase Performance's timer (not served): a start time in microseconds and the
 * elapsed-realtime reading taken with it, kept across a parcel in the order they are written.
 */
public class Timer implements Parcelable {
    private final long wallClockMicros;
    private final long elapsedRealtimeMicros;

    public Timer(long wallClockMicros, long elapsedRealtimeMicros) {
        this.wallClockMicros = wallClockMicros;
        this.elapsedRealtimeMicros = elapsedRealtimeMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.wallClockMicros);
        dest.writeLong(this.elapsedRealtimeMicros);
    }
}
