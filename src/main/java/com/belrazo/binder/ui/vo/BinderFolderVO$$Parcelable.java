/*
 * Serializes a BinderFolderVO to and from an Android Parcel as an identity key, an item id and an
 * object id. The IdentityCollection used by one write pass records which instances are already
 * out, so a repeated instance costs only its key, and the matching read pass returns the same
 * object for it. Field order in read and write must stay aligned.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BinderFolderVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BinderFolderVO$$Parcelable implements Parcelable, ParcelWrapper<BinderFolderVO> {
    public static final Parcelable.Creator<BinderFolderVO$$Parcelable> CREATOR = new BinderFolderVOCreator();
    private BinderFolderVO binderFolderVO;

    public BinderFolderVO$$Parcelable(BinderFolderVO binderFolderVO$$2) {
        this.binderFolderVO = binderFolderVO$$2;
    }

    /**
     * Example: a parcel with key k, item id, object id, then k alone produces two references to
     * one BinderFolderVO, because the first read registered it under k.
     */
    public static BinderFolderVO read(Parcel parcel, IdentityCollection identityCollection) {
        int int1 = parcel.readInt();
        BinderFolderVO binderFolderVO;
        if (!identityCollection.containsKey(int1)) {
            int int2 = identityCollection.reserve();
            binderFolderVO = new BinderFolderVO();
            identityCollection.put(int2, binderFolderVO);
            // Reads the item id before the object id, the order write uses; swapping them would
            // swap the values.
            binderFolderVO.setItemId(parcel.readString());
            binderFolderVO.setObjectId(parcel.readString());
            identityCollection.put(int1, binderFolderVO);
            return binderFolderVO;
        } else if (identityCollection.isReserved(int1)) {
            // A reserved key is an instance still being built, which signals a loop.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            binderFolderVO = (BinderFolderVO) identityCollection.get(int1);
            return binderFolderVO;
        }
    }

    public static void write(BinderFolderVO binderFolderVO, Parcel parcel, int serializationFlags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(binderFolderVO);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // put returns the new key, which read needs before the fields.
        parcel.writeInt(identityCollection.put(binderFolderVO));
        parcel.writeString(binderFolderVO.getItemId());
        parcel.writeString(binderFolderVO.getObjectId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BinderFolderVO getParcel() {
        return this.binderFolderVO;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Deduplication spans only this call's collection.
        write(this.binderFolderVO, parcel, i, new IdentityCollection());
    }
}
