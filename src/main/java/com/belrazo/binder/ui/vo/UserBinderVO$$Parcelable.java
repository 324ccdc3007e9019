/*
 * Moves a UserBinderVO through an Android Parcel inside a wrapper. Its layout is an identity key,
 * then itemId, then objectId, the same as the EntityVO wrapper. read reuses an instance already
 * built for a known key, and otherwise constructs one with the no-argument constructor and fills
 * it through the setters.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.UserBinderVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserBinderVO$$Parcelable implements Parcelable, ParcelWrapper<UserBinderVO> {

  private UserBinderVO userBinderVO;

  public UserBinderVO$$Parcelable(UserBinderVO userBinderVO) {
    this.userBinderVO = userBinderVO;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each writeToParcel gets its own IdentityCollection, so keys never span separate writes.
    UserBinderVO$$Parcelable.write(userBinderVO, parcel, flags, new IdentityCollection());
  }

  public static void write(UserBinderVO userBinderVO, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(userBinderVO);
    // Already written in this pass: only the key goes out.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(userBinderVO));
      parcel.writeString(userBinderVO.getItemId());
      parcel.writeString(userBinderVO.getObjectId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public UserBinderVO getParcel() {
    return userBinderVO;
  }

  public static final Parcelable.Creator<UserBinderVO$$Parcelable> CREATOR = new UserBinderVOCreator();

  public static UserBinderVO read(Parcel parcel, IdentityCollection identityCollection) {
    int key = parcel.readInt();
    if (identityCollection.containsKey(key)) {
      if (identityCollection.isReserved(key)) {
        // A reserved key refers to an object still being read, so deserialisation cannot continue.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (UserBinderVO) identityCollection.get(key);
    } else {
      // reserve a slot first so that a reference loop during construction is detected
      int reservation = identityCollection.reserve();
      // Uses the no-argument constructor, and the ids arrive afterwards through the setters in
      // itemId, objectId order.
      UserBinderVO userBinderVO = new UserBinderVO();
      identityCollection.put(reservation, userBinderVO);
      userBinderVO.setItemId(parcel.readString());
      userBinderVO.setObjectId(parcel.readString());
      identityCollection.put(key, userBinderVO);
      return userBinderVO;
    }
  }

}
