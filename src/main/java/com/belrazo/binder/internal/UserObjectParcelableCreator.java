/*
 * Rebuilds UserObjectVO$$Parcelable wrappers from a Parcel and allocates arrays of them for
 * Android's Parcelable machinery.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.UserObjectVO$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * User object parcelable creator
 */
public final class UserObjectParcelableCreator implements Parcelable.Creator<UserObjectVO$$Parcelable> {
    @Override
    public UserObjectVO$$Parcelable createFromParcel(Parcel source) {
        // Each call uses a fresh IdentityCollection, so no read state is carried over from one
        // parcel to the next.
        return new UserObjectVO$$Parcelable(UserObjectVO$$Parcelable.read(source, new IdentityCollection()));
    }

    @Override
    public UserObjectVO$$Parcelable[] newArray(int size) {
        return new UserObjectVO$$Parcelable[size];
    }
}
