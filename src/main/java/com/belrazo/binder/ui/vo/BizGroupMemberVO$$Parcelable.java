/*
 * Moves a BizGroupMemberVO through an Android Parcel inside a Parcelable wrapper. The static write
 * emits an identity key followed by itemId and objectId, and the static read consumes exactly that
 * sequence. A shared IdentityCollection maps keys to instances, so repeated references inside one
 * write come back as a single shared object after read.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BizGroupMemberVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BizGroupMemberVO$$Parcelable implements Parcelable, ParcelWrapper<BizGroupMemberVO> {

  private BizGroupMemberVO bizGroupMemberVO;

  public BizGroupMemberVO$$Parcelable(BizGroupMemberVO bizGroupMemberVO) {
    this.bizGroupMemberVO = bizGroupMemberVO;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per top-level write means identity sharing spans only this one
    // call.
    BizGroupMemberVO$$Parcelable.write(bizGroupMemberVO, parcel, flags, new IdentityCollection());
  }

  public static void write(BizGroupMemberVO bizGroupMemberVO, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(bizGroupMemberVO);
    // A known instance is written as its key only, without its strings.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(bizGroupMemberVO));
      parcel.writeString(bizGroupMemberVO.getItemId());
      parcel.writeString(bizGroupMemberVO.getObjectId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public BizGroupMemberVO getParcel() {
    return bizGroupMemberVO;
  }

  public static final Parcelable.Creator<BizGroupMemberVO$$Parcelable> CREATOR = new BizGroupMemberVOCreator();

  public static BizGroupMemberVO read(Parcel parcel, IdentityCollection identityCollection) {
    // The leading int is either a key already registered in this read, which marks a
    // back-reference, or a new key that is followed by the two strings.
    int key = parcel.readInt();
    if (identityCollection.containsKey(key)) {
      if (identityCollection.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BizGroupMemberVO) identityCollection.get(key);
    } else {
      // reserve a slot first so that a reference loop during construction is detected
      int reservation = identityCollection.reserve();
      BizGroupMemberVO bizGroupMemberVO = new BizGroupMemberVO();
      // Registering the bare object under the reservation before its strings are read is what lets
      // the reserved-key check above spot a reference to an object still being built.
      identityCollection.put(reservation, bizGroupMemberVO);
      bizGroupMemberVO.setItemId(parcel.readString());
      bizGroupMemberVO.setObjectId(parcel.readString());
      identityCollection.put(key, bizGroupMemberVO);
      return bizGroupMemberVO;
    }
  }

}
