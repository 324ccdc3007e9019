/*
 * Rebuilds a SignatureFile from a Parcel by reading its id and then its object id.
 */
package com.belrazo.core.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;

public final class SignatureFileParcelCreator implements Parcelable.Creator {
   public final Object createFromParcel(Parcel parcel) {
      // The read order must match the order in which the writer wrote these two strings.
      String id = parcel.readString();
      String objectId = parcel.readString();
      SignatureFile file = new SignatureFile();
      ((EntityBase)file).setId(id);
      ((EntityBase)file).setObjectId(objectId);
      return file;
   }

   public final Object[] newArray(int size) {
      // Elements of the new array start as null.
      return new SignatureFile[size];
   }
}
