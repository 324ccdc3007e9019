/*
 * Lets MeetInfo be rebuilt from a Parcel through its Parcel constructor and supplies typed arrays
 * for the Parcelable machinery.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.MeetInfo;

public final class MeetInfoCreator implements Parcelable.Creator<MeetInfo> {
    @Override
    public final MeetInfo createFromParcel(Parcel in) {
        return new MeetInfo(in);
    }

    @Override
    public final MeetInfo[] newArray(int size) {
        return new MeetInfo[size];
    }
}
