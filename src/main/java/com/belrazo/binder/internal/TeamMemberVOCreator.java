/*
 * Parcelable creator for TeamMemberVO$$Parcelable. newArray returns a typed array of the requested
 * size. createFromParcel reads the value with a fresh IdentityCollection each time, so identity
 * tracking never spans two reads.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.TeamMemberVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class TeamMemberVOCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new TeamMemberVO$$Parcelable[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TeamMemberVO$$Parcelable(TeamMemberVO$$Parcelable.read(parcel, new IdentityCollection()));
    }
}
