/*
 * Rebuilds a BizGroupUnitVO$$Parcelable from a Parcel for Android's Parcelable machinery, and
 * creates arrays of that wrapper type.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BizGroupUnitVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BizGroupUnitVOParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // A new IdentityCollection for each top-level read lets Parceler match shared references
        // only within this one parcel.
        return new BizGroupUnitVO$$Parcelable(BizGroupUnitVO$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BizGroupUnitVO$$Parcelable[size];
    }
}
