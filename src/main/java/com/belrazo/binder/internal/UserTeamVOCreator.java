/*
 * Parcelable creator that rebuilds a UserTeamVO$$Parcelable wrapper from a parcel and creates
 * arrays of that wrapper type.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.UserTeamVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class UserTeamVOCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each top-level read starts with a fresh IdentityCollection.
        return new UserTeamVO$$Parcelable(UserTeamVO$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserTeamVO$$Parcelable[size];
    }
}
