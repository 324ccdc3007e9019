/*
 * Rebuilds LocalContact$$Parcelable wrappers from a Parcel for Android's Parcelable system, using
 * Parceler's generated read method.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.LocalContact$$Parcelable;

import org.parceler.IdentityCollection;

public final class LocalContactParcelableCreator implements Parcelable.Creator<LocalContact$$Parcelable> {
    public LocalContactParcelableCreator() {
    }

    @Override
    public final LocalContact$$Parcelable createFromParcel(Parcel parcel) {
        // Each top-level read gets a fresh IdentityCollection, so repeated references are resolved
        // only within this one parcel read.
        return new LocalContact$$Parcelable(LocalContact$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final LocalContact$$Parcelable[] newArray(int i) {
        // Returns an array of the given size with every slot null, as the Creator contract
        // expects.
        return new LocalContact$$Parcelable[i];
    }
}
