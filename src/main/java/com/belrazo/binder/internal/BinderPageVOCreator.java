package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderPageVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BinderPageVOCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new BinderPageVO$$Parcelable[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        // Each read gets a fresh IdentityCollection, so shared references are resolved only within
        // one parcel.
        return new BinderPageVO$$Parcelable(BinderPageVO$$Parcelable.read(source, new IdentityCollection()));
    }
}
