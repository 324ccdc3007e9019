/*
 * Parcelable creator for CoreFileVO: it rebuilds each instance through the Parcel constructor and
 * allocates arrays of the requested size.
 */
package com.belrazo.core.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.pager.CoreFileVO;

public final class CoreFileVOCreator implements Parcelable.Creator<CoreFileVO> {
    @Override
    public CoreFileVO createFromParcel(Parcel parcel) {
        return new CoreFileVO(parcel);
    }

    @Override
    public CoreFileVO[] newArray(int i1) {
        return new CoreFileVO[i1];
    }
}
