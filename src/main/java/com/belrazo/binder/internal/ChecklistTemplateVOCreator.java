/*
 * Parcelable creator that rebuilds a checklist template wrapper from a Parcel and makes arrays of
 * that wrapper type.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.ui.vo.ChecklistTemplateVO$$Parcelable;

import org.parceler.IdentityCollection;

public final class ChecklistTemplateVOCreator implements Parcelable.Creator {
    public ChecklistTemplateVOCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // A new IdentityCollection per read keeps Parceler's reference tracking local to this one
        // unmarshal, so objects shared inside the parcel are restored once each.
        return new ChecklistTemplateVO$$Parcelable(ChecklistTemplateVO$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public Object[] newArray(int size) {
        return new ChecklistTemplateVO$$Parcelable[size];
    }
}
