/*
 * Implements Android's Parcelable.Creator for BinderObjectVO$$Parcelable, rebuilding a wrapper
 * from a Parcel and allocating typed arrays of it.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderObjectVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BinderObjectVOParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new BinderObjectVO$$Parcelable[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each read gets its own new IdentityCollection, so no identity state carries over between
        // separate parcels.
        return new BinderObjectVO$$Parcelable(BinderObjectVO$$Parcelable.read(parcel, new IdentityCollection()));
    }
}
