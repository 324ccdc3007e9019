/*
 * Saved view state that carries the current tab as a string through a Parcel, alongside the base
 * view state.
 */
package com.belrazo.binder.ui.support.v4;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import InviteBundles.BundleFactory;

class FragmentTabHost$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<FragmentTabHost$SavedState> CREATOR = new SavedStateCreator();
    public final String currentTab;

    public FragmentTabHost$SavedState(Parcel parcel) {
        super(parcel);
        // Read after the superclass state, in the same order writeToParcel writes it; swapping the
        // order would misread the parcel.
        this.currentTab = parcel.readString();
    }

    @Override
    public final String toString() {
        return BundleFactory.buildString(new StringBuilder("FragmentTabHost.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" curTab="), this.currentTab, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.currentTab);
    }
}
