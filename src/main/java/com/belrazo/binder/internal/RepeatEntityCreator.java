/*
 * Parcelable creator that rebuilds RepeatEntity$$Parcelable wrappers from a parcel and makes typed
 * arrays of them.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.calendar.RepeatEntity$$Parcelable;

import org.parceler.IdentityCollection;

public final class RepeatEntityCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Each read starts a new IdentityCollection, so object identities are tracked within one
    // parcel only.
    return new RepeatEntity$$Parcelable(RepeatEntity$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override
  public final Object[] newArray(int size) {
    return new RepeatEntity$$Parcelable[size];
  }
}
