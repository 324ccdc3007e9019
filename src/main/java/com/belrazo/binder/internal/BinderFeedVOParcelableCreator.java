/*
 * Parcelable.Creator that rebuilds a BinderFeedVO$$Parcelable wrapper from a Parcel, using a fresh
 * Parceler IdentityCollection for each read, while newArray only allocates an empty typed array.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderFeedVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BinderFeedVOParcelableCreator implements Parcelable.Creator<BinderFeedVO$$Parcelable> {
    @Override
    public BinderFeedVO$$Parcelable createFromParcel(final Parcel parcel) {
        return new BinderFeedVO$$Parcelable(BinderFeedVO$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public BinderFeedVO$$Parcelable[] newArray(final int size) {
        return new BinderFeedVO$$Parcelable[size];
    }
}
