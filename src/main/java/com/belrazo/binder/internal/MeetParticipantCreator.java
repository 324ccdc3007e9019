/*
 * Rebuilds a MeetParticipantImpl from a Parcel by wrapping two strings from the Parcel in a new
 * SessionRoster.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.sdk.meet.impl.MeetParticipantImpl;

public final class MeetParticipantCreator implements Parcelable.Creator<MeetParticipantImpl> {

    @Override
    public final MeetParticipantImpl createFromParcel(Parcel parcel) {
        // The two strings are read in sequence and must follow the order in which they were
        // written. The roster's first argument is always null.
        return new MeetParticipantImpl(new SessionRoster(null, parcel.readString(), parcel.readString()));
    }

    @Override
    public final MeetParticipantImpl[] newArray(int i) {
        return new MeetParticipantImpl[i];
    }
}
