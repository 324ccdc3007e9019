/*
 * Parcelable creator that rebuilds CheckableImageButton.SavedState from a Parcel and allocates
 * typed arrays of it.
 */
package com.belrazo.binder.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    public SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CheckableImageButton.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CheckableImageButton.SavedState[size];
    }
}
