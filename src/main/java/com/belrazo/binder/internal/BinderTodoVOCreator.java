/*
 * Rebuilds BinderTodoVO$$Parcelable wrappers from a Parcel for Android's Parcelable mechanism, and
 * creates arrays of them.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.BinderTodoVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class BinderTodoVOCreator implements Parcelable.Creator<BinderTodoVO$$Parcelable> {

  @Override
  public final BinderTodoVO$$Parcelable createFromParcel(Parcel in) {
    // A new IdentityCollection per call limits the tracking of already-read objects to this one
    // parcel.
    return new BinderTodoVO$$Parcelable(BinderTodoVO$$Parcelable.read(in, new IdentityCollection()));
  }

  @Override
  public final BinderTodoVO$$Parcelable[] newArray(int size) {
    return new BinderTodoVO$$Parcelable[size];
  }
}
