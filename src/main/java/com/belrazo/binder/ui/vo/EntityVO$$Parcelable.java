/*
 * Parcels the base EntityVO by wrapping it for Android and writing an identity key plus itemId and
 * objectId. The BinderTransactionVO and UserBinderVO wrappers write this same layout. read always
 * constructs a plain EntityVO, so a subclass instance written through this wrapper comes back as
 * the base type. An IdentityCollection threaded through write and read collapses repeated
 * instances to a key.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.EntityVOParcelableCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EntityVO$$Parcelable implements Parcelable, ParcelWrapper<EntityVO> {

  private EntityVO entityVO;

  public EntityVO$$Parcelable(EntityVO entityVO) {
    this.entityVO = entityVO;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new IdentityCollection per call, so sharing is limited to this write and nested writes
    // given the same collection.
    EntityVO$$Parcelable.write(entityVO, parcel, flags, new IdentityCollection());
  }

  public static void write(EntityVO entityVO, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(entityVO);
    // Seen before: write just the key, and read will return the instance it already built for it.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(entityVO));
      parcel.writeString(entityVO.getItemId());
      parcel.writeString(entityVO.getObjectId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public EntityVO getParcel() {
    return entityVO;
  }

  public static final Parcelable.Creator<EntityVO$$Parcelable> CREATOR = new EntityVOParcelableCreator();

  public static EntityVO read(Parcel parcel, IdentityCollection identityCollection) {
    int key = parcel.readInt();
    if (identityCollection.containsKey(key)) {
      if (identityCollection.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (EntityVO) identityCollection.get(key);
    } else {
      // reserve a slot first so that a reference loop during construction is detected
      int reservation = identityCollection.reserve();
      // Always the base class, whatever runtime type was written.
      EntityVO entityVO = new EntityVO();
      identityCollection.put(reservation, entityVO);
      entityVO.setItemId(parcel.readString());
      entityVO.setObjectId(parcel.readString());
      // Registering under the writer's key makes later occurrences of that key return this exact
      // object.
      identityCollection.put(key, entityVO);
      return entityVO;
    }
  }

}
