/*
 * Parcel support for BizGroupUnitVO: a wrapper that holds the value for the Android framework,
 * plus static write and read that share an identity-keyed layout of key, itemId and objectId.
 * Callers that nest this inside a larger structure pass their own IdentityCollection so the same
 * instance is written once and read back as one object.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BizGroupUnitVOParcelableCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BizGroupUnitVO$$Parcelable implements Parcelable, ParcelWrapper<BizGroupUnitVO> {

  private BizGroupUnitVO bizGroupUnitVO;

  public BizGroupUnitVO$$Parcelable(BizGroupUnitVO bizGroupUnitVO) {
    this.bizGroupUnitVO = bizGroupUnitVO;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The collection is created here, so two separate writeToParcel calls never share keys.
    BizGroupUnitVO$$Parcelable.write(bizGroupUnitVO, parcel, flags, new IdentityCollection());
  }

  public static void write(BizGroupUnitVO bizGroupUnitVO, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(bizGroupUnitVO);
    // -1 from getKey means not yet seen. A repeat instance costs one int instead of the key plus
    // two strings.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(bizGroupUnitVO));
      parcel.writeString(bizGroupUnitVO.getItemId());
      parcel.writeString(bizGroupUnitVO.getObjectId());
    }
  }

  @Override
  public int describeContents() {
    // 0 says the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public BizGroupUnitVO getParcel() {
    return bizGroupUnitVO;
  }

  public static final Parcelable.Creator<BizGroupUnitVO$$Parcelable> CREATOR = new BizGroupUnitVOParcelableCreator();

  public static BizGroupUnitVO read(Parcel parcel, IdentityCollection identityCollection) {
    int key = parcel.readInt();
    if (identityCollection.containsKey(key)) {
      // A key that is still reserved refers to an object whose construction has not finished, so
      // reading stops with an exception rather than return a half-built value.
      if (identityCollection.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BizGroupUnitVO) identityCollection.get(key);
    } else {
      // reserve a slot first so that a reference loop during construction is detected
      int reservation = identityCollection.reserve();
      BizGroupUnitVO bizGroupUnitVO = new BizGroupUnitVO();
      identityCollection.put(reservation, bizGroupUnitVO);
      // itemId is read before objectId, mirroring write, and swapping either side would silently
      // exchange the two ids.
      bizGroupUnitVO.setItemId(parcel.readString());
      bizGroupUnitVO.setObjectId(parcel.readString());
      identityCollection.put(key, bizGroupUnitVO);
      return bizGroupUnitVO;
    }
  }

}
