package com.google.firebase.perf.session;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Firebase Performance's session (not served): a session id and its start time, kept
 * across a parcel in the order they are written. No gauges or traces are collected.
 */
public class PerfSession implements Parcelable {
    private final String sessionId;
    private final long creationTimeMicros;

    public PerfSession(Parcel source) {
        this.sessionId = source.readString();
        this.creationTimeMicros = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeLong(this.creationTimeMicros);
    }
}
