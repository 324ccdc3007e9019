/*
 * Rebuilds a MeetImpl from a Parcel by reading two strings into a new UserBinder and wrapping it.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.meet.impl.MeetImpl;

public final class MeetImplCreator implements Parcelable.Creator<MeetImpl> {

    public final MeetImpl createFromParcel(Parcel source) {
        // Read order is fixed: the first string becomes the binder id and the second the object
        // id, so the writer must emit them in that order.
        String binderId = source.readString();
        String userBinderId = source.readString();
        UserBinder userBinder = new UserBinder();
        userBinder.setId(binderId);
        userBinder.setObjectId(userBinderId);
        return new MeetImpl(userBinder);
    }

    public final MeetImpl[] newArray(int size) {
        return new MeetImpl[size];
    }
}
