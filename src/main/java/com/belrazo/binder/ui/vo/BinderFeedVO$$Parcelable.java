/*
 * Carries a BinderFeedVO through an Android Parcel as its item id, then its object id. read and
 * write share one scheme through an IdentityCollection: within one collection each instance is
 * stored once as a key plus its fields, and later references to it store only the key. Both
 * methods must therefore keep the same field order.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BinderFeedVOParcelableCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BinderFeedVO$$Parcelable implements Parcelable, ParcelWrapper<BinderFeedVO> {
    public static final Parcelable.Creator<BinderFeedVO$$Parcelable> CREATOR = new BinderFeedVOParcelableCreator();
    private BinderFeedVO binderFeedVO;

    public BinderFeedVO$$Parcelable(BinderFeedVO binderFeedVO$$2) {
        this.binderFeedVO = binderFeedVO$$2;
    }

    /**
     * Reads a key, then either builds a new instance from the two strings that follow or returns
     * the one already built under that key; a parcel holding key k, two strings, then k again
     * yields one object twice.
     */
    public static BinderFeedVO read(Parcel parcel, IdentityCollection identityCollection) {
        int int1 = parcel.readInt();
        BinderFeedVO binderFeedVO;
        if (!identityCollection.containsKey(int1)) {
            int int2 = identityCollection.reserve();
            binderFeedVO = new BinderFeedVO();
            identityCollection.put(int2, binderFeedVO);
            binderFeedVO.setItemId(parcel.readString());
            binderFeedVO.setObjectId(parcel.readString());
            identityCollection.put(int1, binderFeedVO);
            return binderFeedVO;
        } else if (identityCollection.isReserved(int1)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            binderFeedVO = (BinderFeedVO) identityCollection.get(int1);
            return binderFeedVO;
        }
    }

    /**
     * getKey returns -1 for an instance not yet written in this collection; any other key means
     * only the key is written.
     */
    public static void write(BinderFeedVO binderFeedVO, Parcel parcel, int serializationFlags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(binderFeedVO);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        parcel.writeInt(identityCollection.put(binderFeedVO));
        parcel.writeString(binderFeedVO.getItemId());
        parcel.writeString(binderFeedVO.getObjectId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BinderFeedVO getParcel() {
        return this.binderFeedVO;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new collection per call limits deduplication to this one write.
        write(this.binderFeedVO, parcel, i, new IdentityCollection());
    }
}
