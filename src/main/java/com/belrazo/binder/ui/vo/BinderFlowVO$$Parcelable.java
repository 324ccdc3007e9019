/*
 * Moves a BinderFlowVO across an Android Parcel, writing an identity key followed by its item id
 * and object id. The static write and read share an IdentityCollection, so an instance repeated
 * within one parcel is written in full once and referenced by key afterwards. read must consume
 * fields in the order write produced them.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BinderFlowVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BinderFlowVO$$Parcelable implements Parcelable, ParcelWrapper<BinderFlowVO> {
    public static final Parcelable.Creator<BinderFlowVO$$Parcelable> CREATOR = new BinderFlowVOCreator();
    private BinderFlowVO binderFlowVO;

    public BinderFlowVO$$Parcelable(BinderFlowVO binderFlowVO$$2) {
        this.binderFlowVO = binderFlowVO$$2;
    }

    public static BinderFlowVO read(Parcel parcel, IdentityCollection identityCollection) {
        int int1 = parcel.readInt();
        BinderFlowVO binderFlowVO;
        // An unseen key means the fields follow in the parcel; the object is reserved and
        // registered before they are read.
        if (!identityCollection.containsKey(int1)) {
            int int2 = identityCollection.reserve();
            binderFlowVO = new BinderFlowVO();
            identityCollection.put(int2, binderFlowVO);
            binderFlowVO.setItemId(parcel.readString());
            binderFlowVO.setObjectId(parcel.readString());
            // Registering under the parcel key lets a later occurrence of that key return this
            // same instance.
            identityCollection.put(int1, binderFlowVO);
            return binderFlowVO;
        } else if (identityCollection.isReserved(int1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            binderFlowVO = (BinderFlowVO) identityCollection.get(int1);
            return binderFlowVO;
        }
    }

    public static void write(BinderFlowVO binderFlowVO, Parcel parcel, int serializationFlags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(binderFlowVO);
        // A key other than -1 means this instance was already written, so only the key goes out.
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(binderFlowVO));
        parcel.writeString(binderFlowVO.getItemId());
        parcel.writeString(binderFlowVO.getObjectId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BinderFlowVO getParcel() {
        return this.binderFlowVO;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each call starts a new collection.
        write(this.binderFlowVO, parcel, i, new IdentityCollection());
    }
}
