/*
 * Rebuilds AspectRatio values from a Parcel and allocates typed arrays for them, as the
 * Parcelable.Creator contract requires.
 */
package com.belrazo.core.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.cameraview.AspectRatio;

public final class AspectRatioCreator implements Parcelable.Creator<AspectRatio> {
    @Override
    public AspectRatio createFromParcel(Parcel source) {
        // Java evaluates arguments left to right, so the first int read becomes the first
        // argument.
        return AspectRatio.of(source.readInt(), source.readInt());
    }

    @Override
    public AspectRatio[] newArray(int size) {
        return new AspectRatio[size];
    }
}
