/*
 * Parcelable.Creator that rebuilds BinderFlowVO$$Parcelable wrappers from a Parcel and allocates
 * arrays of them.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderFlowVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BinderFlowVOCreator implements Parcelable.Creator<BinderFlowVO$$Parcelable> {
    public BinderFlowVOCreator() {
    }

    @Override
    public BinderFlowVO$$Parcelable createFromParcel(Parcel in) {
        // A fresh IdentityCollection per call limits reference tracking to this single read.
        return new BinderFlowVO$$Parcelable(BinderFlowVO$$Parcelable.read(in, new IdentityCollection()));
    }

    @Override
    public BinderFlowVO$$Parcelable[] newArray(int size) {
        return new BinderFlowVO$$Parcelable[size];
    }
}
