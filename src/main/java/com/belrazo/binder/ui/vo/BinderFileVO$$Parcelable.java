/*
 * Carries a BinderFileVO through an Android Parcel as a sign flag, an item id and an object id, in
 * that order. write stores each instance once per IdentityCollection as a key plus fields, and
 * later references as the key alone. read rebuilds from the same layout, so the two orders must
 * match.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BinderFileVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BinderFileVO$$Parcelable implements Parcelable, ParcelWrapper<BinderFileVO> {
    public static final Parcelable.Creator<BinderFileVO$$Parcelable> CREATOR = new BinderFileVOCreator();
    private BinderFileVO binderFileVO;

    public BinderFileVO$$Parcelable(BinderFileVO binderFileVO2) {
        this.binderFileVO = binderFileVO2;
    }

    public static BinderFileVO read(Parcel parcel, IdentityCollection identityCollection) {
        int readInt = parcel.readInt();
        BinderFileVO binderFileVO2;
        // A known key returns the instance already built for it, unless that key is still
        // reserved, meaning the instance is under construction.
        if (identityCollection.containsKey(readInt)) {
            if (!identityCollection.isReserved(readInt)) {
                return (BinderFileVO) identityCollection.get(readInt);
            }
            throw new ParcelerRuntimeException(
                    "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int reserve = identityCollection.reserve();
        binderFileVO2 = new BinderFileVO();
        // The new instance is registered under a fresh reserved slot before its fields are read,
        // and under the parcel key afterwards.
        identityCollection.put(reserve, binderFileVO2);
        boolean z = true;
        // The flag is stored as an int: only 1 reads as true, so a stored 0, or any other value
        // such as 2, gives false.
        if (parcel.readInt() != 1) {
            z = false;
        }
        binderFileVO2.setSignFile(z);
        binderFileVO2.setItemId(parcel.readString());
        binderFileVO2.setObjectId(parcel.readString());
        identityCollection.put(readInt, binderFileVO2);
        return binderFileVO2;
    }

    public static void write(BinderFileVO binderFileVO2, Parcel parcel, int i, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(binderFileVO2);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(binderFileVO2));
        // Writes 1 for true and 0 for false, matching read.
        parcel.writeInt(binderFileVO2.isSignFile() ? 1 : 0);
        parcel.writeString(binderFileVO2.getItemId());
        parcel.writeString(binderFileVO2.getObjectId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BinderFileVO getParcel() {
        return this.binderFileVO;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A fresh collection per call means deduplication covers only this one write.
        write(this.binderFileVO, parcel, i, new IdentityCollection());
    }
}
