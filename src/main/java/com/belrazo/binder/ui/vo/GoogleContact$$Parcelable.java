/*
 * Carries a GoogleContact through an Android Parcel using a wrapper plus static write and read.
 * The layout is an identity key, the name, the invited flag as an int, and the email, in that
 * order on both sides. An IdentityCollection shared within one pass turns repeated instances into
 * a key-only entry, which read maps back to the object it already built.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.GoogleContactParcelCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GoogleContact$$Parcelable implements Parcelable, ParcelWrapper<GoogleContact> {

  private GoogleContact googleContact;

  public GoogleContact$$Parcelable(GoogleContact googleContact) {
    this.googleContact = googleContact;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The collection lives for this one write, so keys are not shared across separate calls.
    GoogleContact$$Parcelable.write(googleContact, parcel, flags, new IdentityCollection());
  }

  public static void write(GoogleContact googleContact, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(googleContact);
    // A repeat instance is sent as its key only.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(googleContact));
      parcel.writeString(googleContact.getName());
      // true goes out as 1 and false as 0. read turns only 1 back into true.
      parcel.writeInt(googleContact.isInvited() ? 1 : 0);
      parcel.writeString(googleContact.getEmail());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public GoogleContact getParcel() {
    return googleContact;
  }

  public static final Parcelable.Creator<GoogleContact$$Parcelable> CREATOR = new GoogleContactParcelCreator();

  public static GoogleContact read(Parcel parcel, IdentityCollection identityCollection) {
    int key = parcel.readInt();
    if (identityCollection.containsKey(key)) {
      if (identityCollection.isReserved(key)) {
        // A key still reserved points at an object under construction, which cannot be handed
        // back, so reading aborts.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (GoogleContact) identityCollection.get(key);
    } else {
      // reserve a slot first so that a reference loop during construction is detected
      int reservation = identityCollection.reserve();
      GoogleContact googleContact = new GoogleContact();
      identityCollection.put(reservation, googleContact);
      // Name, invited and email are read in write's order. Inserting a field on one side only
      // would shift every later read.
      googleContact.setName(parcel.readString());
      googleContact.setInvited(parcel.readInt() == 1);
      googleContact.setEmail(parcel.readString());
      identityCollection.put(key, googleContact);
      return googleContact;
    }
  }

}
