/*
 * Writes a BinderMemberVO into an Android Parcel and reads it back, using an identity key followed
 * by the item id and the object id. Both directions go through an IdentityCollection, which maps
 * keys to instances, so an object that appears more than once within one parcel is restored as a
 * single shared instance.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BinderMemberVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BinderMemberVO$$Parcelable implements Parcelable, ParcelWrapper<BinderMemberVO> {
    public static final Parcelable.Creator<BinderMemberVO$$Parcelable> CREATOR = new BinderMemberVOCreator();
    private BinderMemberVO binderMemberVO;

    public BinderMemberVO$$Parcelable(BinderMemberVO binderMemberVO$$2) {
        this.binderMemberVO = binderMemberVO$$2;
    }

    /**
     * Returns the cached instance for a known, finished key, builds and registers a new one for an
     * unseen key, and throws for a key that is reserved but not yet filled.
     */
    public static BinderMemberVO read(Parcel parcel, IdentityCollection identityCollection) {
        int int1 = parcel.readInt();
        BinderMemberVO binderMemberVO;
        if (!identityCollection.containsKey(int1)) {
            int int2 = identityCollection.reserve();
            binderMemberVO = new BinderMemberVO();
            // Registering before the fields are read lets the instance be found while it is being
            // built.
            identityCollection.put(int2, binderMemberVO);
            binderMemberVO.setItemId(parcel.readString());
            binderMemberVO.setObjectId(parcel.readString());
            identityCollection.put(int1, binderMemberVO);
            return binderMemberVO;
        } else if (identityCollection.isReserved(int1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            binderMemberVO = (BinderMemberVO) identityCollection.get(int1);
            return binderMemberVO;
        }
    }

    /**
     * Writing one member twice with the same collection emits key, item id, object id, then the
     * key alone.
     */
    public static void write(BinderMemberVO binderMemberVO, Parcel parcel, int serializationFlags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(binderMemberVO);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(binderMemberVO));
        parcel.writeString(binderMemberVO.getItemId());
        parcel.writeString(binderMemberVO.getObjectId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BinderMemberVO getParcel() {
        return this.binderMemberVO;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each writeToParcel starts from an empty collection.
        write(this.binderMemberVO, parcel, i, new IdentityCollection());
    }
}
