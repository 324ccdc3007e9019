/*
 * Parcelable creator that lets Android rebuild a BinderMemberVO$$Parcelable from a Parcel and
 * allocate typed arrays of it.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderMemberVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BinderMemberVOCreator implements Parcelable.Creator<BinderMemberVO$$Parcelable> {
    @Override
    public final BinderMemberVO$$Parcelable createFromParcel(Parcel parcel) {
        // A new IdentityCollection is made for each call, so no read state carries over from one
        // parcel to the next.
        return new BinderMemberVO$$Parcelable(BinderMemberVO$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final BinderMemberVO$$Parcelable[] newArray(int size) {
        return new BinderMemberVO$$Parcelable[size];
    }
}
