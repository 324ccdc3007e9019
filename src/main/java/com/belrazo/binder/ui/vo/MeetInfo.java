/*
 * Meeting details with public fields that implement Android Parcelable directly. writeToParcel and
 * the Parcel constructor handle the same seven fields in the same order: three strings, two times
 * as long values, then two flags as ints. The empty constructor lets callers fill the fields by
 * hand.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.MeetInfoCreator;

import java.util.Date;

public class MeetInfo implements Parcelable {

    public String roomId;
    public String topic;
    public String password;
    public Date startTime;
    public Date endTime;
    public boolean recording;
    public boolean locked;

    public MeetInfo(Parcel in) {
        this.roomId = in.readString();
        this.topic = in.readString();
        this.password = in.readString();
        // Times travel as epoch milliseconds: writeToParcel sends getTime() and this rebuilds a
        // new Date from it.
        this.startTime = new Date(in.readLong());
        this.endTime = new Date(in.readLong());
        // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel writes.
        this.recording = (in.readInt() != 0);
        this.locked = (in.readInt() != 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, since the parcel stores no
        // field names.
        dest.writeString(roomId);
        dest.writeString(topic);
        dest.writeString(password);
        dest.writeLong(startTime.getTime());
        dest.writeLong(endTime.getTime());
        dest.writeInt(recording ? 1 : 0);
        dest.writeInt(locked ? 1 : 0);
    }

    public MeetInfo() {
    }

    public static final Parcelable.Creator<MeetInfo> CREATOR = new MeetInfoCreator();
}
