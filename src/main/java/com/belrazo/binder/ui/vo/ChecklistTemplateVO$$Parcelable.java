/*
 * Serialises a ChecklistTemplateVO into an Android Parcel and back through a Parcelable wrapper.
 * write puts an identity key and then itemId and objectId. read takes the key, returns an
 * already-rebuilt instance when the key is known, and otherwise builds a new one from the two
 * strings. The IdentityCollection shared by one pass keeps duplicate references as one object.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.ChecklistTemplateVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChecklistTemplateVO$$Parcelable implements Parcelable, ParcelWrapper<ChecklistTemplateVO> {

  private ChecklistTemplateVO checklistTemplateVO;

  public ChecklistTemplateVO$$Parcelable(ChecklistTemplateVO checklistTemplateVO) {
    this.checklistTemplateVO = checklistTemplateVO;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Fresh collection per top-level write, so back-references never cross separate writeToParcel
    // calls.
    ChecklistTemplateVO$$Parcelable.write(checklistTemplateVO, parcel, flags, new IdentityCollection());
  }

  public static void write(ChecklistTemplateVO checklistTemplateVO, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(checklistTemplateVO);
    // Example: writing one template twice in a pass with one collection gives key, itemId,
    // objectId, then the key again.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(checklistTemplateVO));
      parcel.writeString(checklistTemplateVO.getItemId());
      parcel.writeString(checklistTemplateVO.getObjectId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ChecklistTemplateVO getParcel() {
    return checklistTemplateVO;
  }

  public static final Parcelable.Creator<ChecklistTemplateVO$$Parcelable> CREATOR = new ChecklistTemplateVOCreator();

  public static ChecklistTemplateVO read(Parcel parcel, IdentityCollection identityCollection) {
    int key = parcel.readInt();
    if (identityCollection.containsKey(key)) {
      // Reserved means a slot taken for an object not yet finished, and such a reference cannot be
      // resolved here.
      if (identityCollection.isReserved(key)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChecklistTemplateVO) identityCollection.get(key);
    } else {
      // reserve a slot first so that a reference loop during construction is detected
      int reservation = identityCollection.reserve();
      ChecklistTemplateVO checklistTemplateVO = new ChecklistTemplateVO();
      // Putting the instance under the reservation before reading fields keeps the loop check
      // meaningful. The final put under the read key serves later back-references.
      identityCollection.put(reservation, checklistTemplateVO);
      checklistTemplateVO.setItemId(parcel.readString());
      checklistTemplateVO.setObjectId(parcel.readString());
      identityCollection.put(key, checklistTemplateVO);
      return checklistTemplateVO;
    }
  }

}
