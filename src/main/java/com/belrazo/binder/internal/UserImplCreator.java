/*
 * Rebuilds a UserImpl from a parcel by reading two strings, first the id and then the object id,
 * into a new UserObject. Whatever writes the parcel has to write them in that same order.
 */
package com.belrazo.binder.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.sdk.common.impl.UserImpl;

public final class UserImplCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        String string2 = parcel.readString();
        UserObject userObject = new UserObject();
        userObject.setId(string);
        userObject.setObjectId(string2);
        return new UserImpl(userObject);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The array is typed UserImpl to match the objects that createFromParcel returns.
        return new UserImpl[i];
    }
}
