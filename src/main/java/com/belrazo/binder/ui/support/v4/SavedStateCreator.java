/*
 * Parcelable creator that rebuilds saved tab host state from a Parcel and allocates typed arrays
 * of it.
 */
package com.belrazo.binder.ui.support.v4;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new FragmentTabHost$SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new FragmentTabHost$SavedState[i];
    }
}
