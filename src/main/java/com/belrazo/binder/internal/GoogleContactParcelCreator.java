/*
 * Parcelable creator that rebuilds GoogleContact wrappers from a parcel and makes typed arrays of
 * them.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.GoogleContact$$Parcelable;

import org.parceler.IdentityCollection;

public final class GoogleContactParcelCreator implements Parcelable.Creator {
    @Override

    public final Object createFromParcel(Parcel in) {
        // Each read gets a fresh IdentityCollection, so shared references are resolved only within
        // this parcel.
        return new GoogleContact$$Parcelable(GoogleContact$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public final Object[] newArray(int size) {
        return new GoogleContact$$Parcelable[size];
    }
}
