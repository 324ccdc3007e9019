/*
 * Recreates a Call from a Parcel by reading two strings into a new UserCallLog, which then backs
 * the Call; arrays are typed as Call.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.sdk2.meet.model.Call;

public final class CallParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        UserCallLog userCallLog = new UserCallLog();
        // The strings are read in this order, so they must have been written in the same order:
        // the id first, then the object id.
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        // Both ids are applied only if neither is empty, so one empty string leaves both unset on
        // the log.
        if (!app.text.StringChecks.isEmpty(readString) && !app.text.StringChecks.isEmpty(readString2)) {
            userCallLog.setId(readString);
            userCallLog.setObjectId(readString2);
        }
        return new Call(userCallLog);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Call[size];
    }
}
