package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderPageVO$$Parcelable;

import org.parceler.IdentityCollection;

/**
 * Parcelable creator for BinderPageVO$$Parcelable. Each read starts a fresh IdentityCollection, so
 * shared references are tracked only within one parcel.
 */
public final class SetLocalModeCallback implements Parcelable.Creator {
    public SetLocalModeCallback() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BinderPageVO$$Parcelable(BinderPageVO$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Object[] newArray(int i) {
        return new BinderPageVO$$Parcelable[i];
    }
}
