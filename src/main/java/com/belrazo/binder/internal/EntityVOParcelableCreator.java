/*
 * Rebuilds EntityVO$$Parcelable wrappers from a Parcel using Parceler's generated read method.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.EntityVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class EntityVOParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        // A fresh IdentityCollection per call limits Parceler's tracking of already-read objects
        // to this one parcel.
        return new EntityVO$$Parcelable(EntityVO$$Parcelable.read(source, new IdentityCollection()));
    }

    @Override
    public final Object[] newArray(int size) {
        return new EntityVO$$Parcelable[size];
    }
}
