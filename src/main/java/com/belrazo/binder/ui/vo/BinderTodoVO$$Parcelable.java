/*
 * Converts a BinderTodoVO to and from an Android Parcel, writing an identity key followed by its
 * item id and object id. write and read both go through an IdentityCollection, so within one
 * parcel a repeated instance is written as its key alone after the first time and read back as the
 * same object. Their field orders must match.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BinderTodoVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BinderTodoVO$$Parcelable implements Parcelable, ParcelWrapper<BinderTodoVO> {
    public static final Parcelable.Creator<BinderTodoVO$$Parcelable> CREATOR = new BinderTodoVOCreator();
    private BinderTodoVO binderTodoVO;

    public BinderTodoVO$$Parcelable(BinderTodoVO binderTodoVO$$2) {
        this.binderTodoVO = binderTodoVO$$2;
    }

    /**
     * Example: for a parcel with key k, two strings, then k again, the first read builds and
     * registers the object, and the second returns it from the collection without reading any
     * strings.
     */
    public static BinderTodoVO read(Parcel parcel, IdentityCollection identityCollection) {
        int int1 = parcel.readInt();
        BinderTodoVO binderTodoVO;
        if (!identityCollection.containsKey(int1)) {
            int int2 = identityCollection.reserve();
            binderTodoVO = new BinderTodoVO();
            identityCollection.put(int2, binderTodoVO);
            binderTodoVO.setItemId(parcel.readString());
            binderTodoVO.setObjectId(parcel.readString());
            identityCollection.put(int1, binderTodoVO);
            return binderTodoVO;
        } else if (identityCollection.isReserved(int1)) {
            // Reached for a key that is reserved but not yet filled, which means an instance loop.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            binderTodoVO = (BinderTodoVO) identityCollection.get(int1);
            return binderTodoVO;
        }
    }

    public static void write(BinderTodoVO binderTodoVO, Parcel parcel, int serializationFlags, IdentityCollection identityCollection) {
        // -1 means the instance is new to this collection, so its key and fields must be written.
        int key = identityCollection.getKey(binderTodoVO);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(binderTodoVO));
        parcel.writeString(binderTodoVO.getItemId());
        parcel.writeString(binderTodoVO.getObjectId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BinderTodoVO getParcel() {
        return this.binderTodoVO;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // An empty collection per call keeps deduplication within this write.
        write(this.binderTodoVO, parcel, i, new IdentityCollection());
    }
}
