/*
 * Moves a LocalContact through an Android Parcel via a Parcelable wrapper. write emits an identity
 * key, name, invited flag as 1 or 0, phone number and email. read consumes them in that exact
 * order, or returns an earlier instance when the key is already known in the shared
 * IdentityCollection. Only these four accessor-backed fields travel.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.LocalContactParcelableCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LocalContact$$Parcelable implements Parcelable, ParcelWrapper<LocalContact> {

  private LocalContact localContact;

  public LocalContact$$Parcelable(LocalContact localContact) {
    this.localContact = localContact;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write owns a new IdentityCollection, so back-references stay within this
    // call.
    LocalContact$$Parcelable.write(localContact, parcel, flags, new IdentityCollection());
  }

  public static void write(LocalContact localContact, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(localContact);
    // -1 means unseen. A seen contact is written as its key alone.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(localContact));
      parcel.writeString(localContact.getName());
      // Example: an invited contact writes 1 here, and read sets invited true because the int
      // equals 1.
      parcel.writeInt(localContact.isInvited() ? 1 : 0);
      parcel.writeString(localContact.getPhoneNum());
      parcel.writeString(localContact.getEmail());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public LocalContact getParcel() {
    return localContact;
  }

  public static final Parcelable.Creator<LocalContact$$Parcelable> CREATOR = new LocalContactParcelableCreator();

  public static LocalContact read(Parcel parcel, IdentityCollection identityCollection) {
    int key = parcel.readInt();
    if (identityCollection.containsKey(key)) {
      if (identityCollection.isReserved(key)) {
        // Reserved keys mark objects still being built. Returning one would expose a partial
        // contact, so reading stops.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (LocalContact) identityCollection.get(key);
    } else {
      // reserve a slot first so that a reference loop during construction is detected
      int reservation = identityCollection.reserve();
      LocalContact localContact = new LocalContact();
      // Registered under the reservation before fields are read, and under the writer's key at the
      // end for later back-references.
      identityCollection.put(reservation, localContact);
      localContact.setName(parcel.readString());
      localContact.setInvited(parcel.readInt() == 1);
      localContact.setPhoneNum(parcel.readString());
      localContact.setEmail(parcel.readString());
      identityCollection.put(key, localContact);
      return localContact;
    }
  }

}
