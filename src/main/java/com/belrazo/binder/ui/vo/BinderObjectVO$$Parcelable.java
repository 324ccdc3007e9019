/*
 * Carries a BinderObjectVO through an Android Parcel as an identity key followed by three strings:
 * the inner object id, the item id and the object id. An IdentityCollection lets write emit a
 * repeated instance as just its key, and lets read map that key back to the instance it already
 * built. Both methods must keep the same string order.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BinderObjectVOParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BinderObjectVO$$Parcelable implements Parcelable, ParcelWrapper<BinderObjectVO> {
    public static final Parcelable.Creator<BinderObjectVO$$Parcelable> CREATOR = new BinderObjectVOParcelCreator();
    private BinderObjectVO binderObjectVO;

    public BinderObjectVO$$Parcelable(BinderObjectVO binderObjectVO$$2) {
        this.binderObjectVO = binderObjectVO$$2;
    }

    public static BinderObjectVO read(Parcel parcel, IdentityCollection identityCollection) {
        int int1 = parcel.readInt();
        BinderObjectVO binderObjectVO;
        // On an unseen key the instance is registered under a fresh reserved slot, then its three
        // strings are read in the order write uses.
        if (!identityCollection.containsKey(int1)) {
            int int2 = identityCollection.reserve();
            binderObjectVO = new BinderObjectVO();
            identityCollection.put(int2, binderObjectVO);
            binderObjectVO.setInnerObjectId(parcel.readString());
            binderObjectVO.setItemId(parcel.readString());
            binderObjectVO.setObjectId(parcel.readString());
            identityCollection.put(int1, binderObjectVO);
            return binderObjectVO;
        } else if (identityCollection.isReserved(int1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            binderObjectVO = (BinderObjectVO) identityCollection.get(int1);
            return binderObjectVO;
        }
    }

    public static void write(BinderObjectVO binderObjectVO, Parcel parcel, int serializationFlags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(binderObjectVO);
        // -1 means not yet written in this collection; any other key is written alone, without the
        // strings.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(binderObjectVO));
        // The inner object id goes first; read calls setInnerObjectId first to match.
        parcel.writeString(binderObjectVO.getInnerObjectId());
        parcel.writeString(binderObjectVO.getItemId());
        parcel.writeString(binderObjectVO.getObjectId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BinderObjectVO getParcel() {
        return this.binderObjectVO;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The new collection per call confines deduplication to this write.
        write(this.binderObjectVO, parcel, i, new IdentityCollection());
    }
}
