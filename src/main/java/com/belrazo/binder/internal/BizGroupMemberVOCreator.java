/*
 * Rebuilds BizGroupMemberVO parcelable wrappers from a Parcel and allocates typed arrays of them,
 * as Android's Parcelable.Creator contract requires.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BizGroupMemberVO$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * Parcelable creator for {@link BizGroupMemberVO$$Parcelable}, reading it with Parceler.
 */
public final class BizGroupMemberVOCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel in) {
        // A new IdentityCollection is made for each read, so no identity state is shared between
        // separate parcels.
        BizGroupMemberVO$$Parcelable parcelable = new BizGroupMemberVO$$Parcelable(BizGroupMemberVO$$Parcelable.read(in, new IdentityCollection()));
        return parcelable;
    }

    @Override
    public Object[] newArray(int size) {
        return new BizGroupMemberVO$$Parcelable[size];
    }
}
