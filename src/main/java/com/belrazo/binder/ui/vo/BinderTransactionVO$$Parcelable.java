/*
 * Converts a BinderTransactionVO to and from an Android Parcel by wrapping it in a Parcelable that
 * the framework can write and that CREATOR rebuilds. The static write and read share one layout:
 * an int identity key, then itemId, then objectId. Both sides must keep that order. An
 * IdentityCollection passed through both lets an instance seen again in the same pass travel as
 * its key alone.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.BinderTransactionVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BinderTransactionVO$$Parcelable implements Parcelable, ParcelWrapper<BinderTransactionVO> {

  private BinderTransactionVO binderTransactionVO;

  public BinderTransactionVO$$Parcelable(BinderTransactionVO binderTransactionVO) {
    this.binderTransactionVO = binderTransactionVO;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write starts a fresh IdentityCollection, so back-references are shared only
    // within this call and any nested writes handed the same collection.
    BinderTransactionVO$$Parcelable.write(binderTransactionVO, parcel, flags, new IdentityCollection());
  }

  public static void write(BinderTransactionVO binderTransactionVO, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(binderTransactionVO);
    // getKey gives -1 for an instance not yet written. Otherwise only its key goes out, so the
    // same VO written twice yields key, itemId, objectId, key.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(binderTransactionVO));
      parcel.writeString(binderTransactionVO.getItemId());
      parcel.writeString(binderTransactionVO.getObjectId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public BinderTransactionVO getParcel() {
    return binderTransactionVO;
  }

  public static final Parcelable.Creator<BinderTransactionVO$$Parcelable> CREATOR = new BinderTransactionVOCreator();

  public static BinderTransactionVO read(Parcel parcel, IdentityCollection identityCollection) {
    int key = parcel.readInt();
    if (identityCollection.containsKey(key)) {
      if (identityCollection.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (BinderTransactionVO) identityCollection.get(key);
    } else {
      // reserve a slot first so that a reference loop during construction is detected
      int reservation = identityCollection.reserve();
      // The empty instance is registered under the reservation before its fields are read. At the
      // end it is also put under the writer's key, so later back-references carrying that key
      // resolve to this same object.
      BinderTransactionVO binderTransactionVO = new BinderTransactionVO();
      identityCollection.put(reservation, binderTransactionVO);
      binderTransactionVO.setItemId(parcel.readString());
      binderTransactionVO.setObjectId(parcel.readString());
      identityCollection.put(key, binderTransactionVO);
      return binderTransactionVO;
    }
  }

}
