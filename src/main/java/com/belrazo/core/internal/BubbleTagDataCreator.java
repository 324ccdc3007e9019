/*
 * Parcelable creator that rebuilds BubbleTagData from a Parcel and allocates typed arrays of it.
 */
package com.belrazo.core.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.annotation.model.BubbleTagData;

public final class BubbleTagDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final BubbleTagData createFromParcel(Parcel in) {
        // The Parcel constructor must read fields in the order they were written.
        return new BubbleTagData(in);
    }

    @Override // android.os.Parcelable.Creator
    public final BubbleTagData[] newArray(int size) {
        return new BubbleTagData[size];
    }
}
