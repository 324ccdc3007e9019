/*
 * Rebuilds the Parceler wrapper for a transaction view object from a Parcel and supplies typed
 * arrays for the Parcelable machinery.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderTransactionVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BinderTransactionVOCreator implements Parcelable.Creator<BinderTransactionVO$$Parcelable> {
    @Override
    public final BinderTransactionVO$$Parcelable createFromParcel(Parcel in) {
        // A fresh IdentityCollection for each read lets Parceler restore objects that the parcel
        // references more than once as shared instances.
        return new BinderTransactionVO$$Parcelable(BinderTransactionVO$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public final BinderTransactionVO$$Parcelable[] newArray(int size) {
        return new BinderTransactionVO$$Parcelable[size];
    }
}
