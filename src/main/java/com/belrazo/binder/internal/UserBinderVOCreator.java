/*
 * Parcelable creator for UserBinderVO$$Parcelable. createFromParcel reads the value with a fresh
 * IdentityCollection on each call and wraps it; newArray returns a null-filled array of the
 * requested size.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.UserBinderVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class UserBinderVOCreator implements Parcelable.Creator<UserBinderVO$$Parcelable> {

    public UserBinderVOCreator() {
    }

    @Override
    public final UserBinderVO$$Parcelable createFromParcel(Parcel input) {
        return new UserBinderVO$$Parcelable(UserBinderVO$$Parcelable.read(input, new IdentityCollection()));
    }

    @Override
    public final UserBinderVO$$Parcelable[] newArray(int size) {
        return new UserBinderVO$$Parcelable[size];
    }
}
