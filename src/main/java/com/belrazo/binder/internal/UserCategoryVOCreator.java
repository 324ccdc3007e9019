/*
 * Parcelable creator that rebuilds UserCategoryVO$$Parcelable wrappers from a Parcel using
 * Parceler.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.UserCategoryVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class UserCategoryVOCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        // The array holds the wrapper type, not the wrapped value.
        return new UserCategoryVO$$Parcelable[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each read gets a new IdentityCollection, so shared references are resolved only within
        // this one parcel.
        return new UserCategoryVO$$Parcelable(UserCategoryVO$$Parcelable.read(parcel, new IdentityCollection()));
    }
}
