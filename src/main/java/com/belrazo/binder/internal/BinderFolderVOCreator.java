/*
 * Parcelable creator that rebuilds BinderFolderVO$$Parcelable wrappers from a parcel and allocates
 * typed arrays of them. Each read gets a fresh IdentityCollection, so identity tracking does not
 * carry over between reads.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderFolderVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BinderFolderVOCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BinderFolderVO$$Parcelable[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        return new BinderFolderVO$$Parcelable(BinderFolderVO$$Parcelable.read(source, new IdentityCollection()));
    }
}
