/*
 * Rebuilds a TeamImpl from a Parcel by filling a new UserTeam with two strings.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.sdk.common.impl.TeamImpl;

public final class TeamImplCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        UserTeam userTeam = new UserTeam();
        // Reads id first and objectId second; the writer must use the same order or the fields
        // swap.
        userTeam.setId(in.readString());
        userTeam.setObjectId(in.readString());
        return new TeamImpl(userTeam);
    }

    @Override
    public Object[] newArray(int size) {
        return new TeamImpl[size];
    }
}
