/*
 * Rebuilds ActionItem objects from a Parcel and allocates typed ActionItem arrays, acting as the
 * Parcelable creator for that class.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import net.londatiga.android.ActionItem;

public final class ActionItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ActionItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ActionItem[size];
    }
}
