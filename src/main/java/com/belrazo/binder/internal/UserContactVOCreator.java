/*
 * Recreates UserContactVO parcelable wrappers from a parcel and allocates typed arrays of them.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.UserContactVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class UserContactVOCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each read gets a fresh IdentityCollection, so references are resolved only within one
        // parcel read.
        return new UserContactVO$$Parcelable(UserContactVO$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns an array of the given size with every slot null.
        return new UserContactVO$$Parcelable[size];
    }
}
