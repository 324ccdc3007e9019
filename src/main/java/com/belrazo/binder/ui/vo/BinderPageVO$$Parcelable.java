/*
 * Packs a BinderPageVO into an Android Parcel and unpacks it again as an identity key, the item id
 * and the object id. The IdentityCollection passed to write and read records instances by key, so
 * within one parcel a repeated instance is written once in full and afterwards by key alone, and
 * read returns the same object for it.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BinderPageVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BinderPageVO$$Parcelable implements Parcelable, ParcelWrapper<BinderPageVO> {
    public static final Parcelable.Creator<BinderPageVO$$Parcelable> CREATOR = new BinderPageVOCreator();
    private BinderPageVO binderPageVO;

    public BinderPageVO$$Parcelable(BinderPageVO binderPageVO$$2) {
        this.binderPageVO = binderPageVO$$2;
    }

    public static BinderPageVO read(Parcel parcel, IdentityCollection identityCollection) {
        int int1 = parcel.readInt();
        BinderPageVO binderPageVO;
        // An unseen key means the two strings follow; the instance is built and registered under a
        // reserved slot before they are read.
        if (!identityCollection.containsKey(int1)) {
            int int2 = identityCollection.reserve();
            binderPageVO = new BinderPageVO();
            identityCollection.put(int2, binderPageVO);
            binderPageVO.setItemId(parcel.readString());
            binderPageVO.setObjectId(parcel.readString());
            // Later reads of the same key return this instance instead of building another.
            identityCollection.put(int1, binderPageVO);
            return binderPageVO;
        } else if (identityCollection.isReserved(int1)) {
            // A key still reserved belongs to an unfinished instance, so reading stops.
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            binderPageVO = (BinderPageVO) identityCollection.get(int1);
            return binderPageVO;
        }
    }

    public static void write(BinderPageVO binderPageVO, Parcel parcel, int serializationFlags, IdentityCollection identityCollection) {
        int key = identityCollection.getKey(binderPageVO);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        }
        // The key from put comes before the fields because read takes the key first.
        parcel.writeInt(identityCollection.put(binderPageVO));
        parcel.writeString(binderPageVO.getItemId());
        parcel.writeString(binderPageVO.getObjectId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BinderPageVO getParcel() {
        return this.binderPageVO;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A fresh collection here limits deduplication to one call.
        write(this.binderPageVO, parcel, i, new IdentityCollection());
    }
}
