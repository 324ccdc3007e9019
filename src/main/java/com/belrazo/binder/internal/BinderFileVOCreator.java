/*
 * Parcelable creator that rebuilds a BinderFileVO$$Parcelable wrapper from a Parcel, and sizes
 * arrays of it for the platform.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderFileVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BinderFileVOCreator implements android.os.Parcelable.Creator<BinderFileVO$$Parcelable> {

    @Override
    public BinderFileVO$$Parcelable createFromParcel(Parcel parcel) {
        // A new IdentityCollection per call means object references are matched only within this
        // one read.
        return new BinderFileVO$$Parcelable(BinderFileVO$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public BinderFileVO$$Parcelable[] newArray(int size) {
        return new BinderFileVO$$Parcelable[size];
    }
}
