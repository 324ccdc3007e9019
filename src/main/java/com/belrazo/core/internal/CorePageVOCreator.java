/*
 * Parcelable creator that rebuilds a CorePageVO through its Parcel constructor and allocates
 * CorePageVO arrays of the requested size.
 */
package com.belrazo.core.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.pager.CorePageVO;

public final class CorePageVOCreator implements Parcelable.Creator {
    @Override
    public CorePageVO createFromParcel(Parcel parcel) {
        return new CorePageVO(parcel);
    }

    @Override
    public CorePageVO[] newArray(int size) {
        return new CorePageVO[size];
    }
}
