/*
 * Parcels a TeamMemberVO inside an Android Parcelable wrapper. The static write emits an identity
 * key, itemId and objectId, and read consumes the same sequence. A shared IdentityCollection lets
 * a repeated instance travel as its key and come back as the object already rebuilt, so nested
 * callers pass their own collection through.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.TeamMemberVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TeamMemberVO$$Parcelable implements Parcelable, ParcelWrapper<TeamMemberVO> {

  private TeamMemberVO teamMemberVO;

  public TeamMemberVO$$Parcelable(TeamMemberVO teamMemberVO) {
    this.teamMemberVO = teamMemberVO;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh collection per top-level write keeps identity sharing inside this one call.
    TeamMemberVO$$Parcelable.write(teamMemberVO, parcel, flags, new IdentityCollection());
  }

  public static void write(TeamMemberVO teamMemberVO, Parcel parcel, int flags, IdentityCollection identityCollection) {
    int identity = identityCollection.getKey(teamMemberVO);
    // Known instance: emit its key only and skip the strings.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityCollection.put(teamMemberVO));
      parcel.writeString(teamMemberVO.getItemId());
      parcel.writeString(teamMemberVO.getObjectId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public TeamMemberVO getParcel() {
    return teamMemberVO;
  }

  public static final Parcelable.Creator<TeamMemberVO$$Parcelable> CREATOR = new TeamMemberVOCreator();

  public static TeamMemberVO read(Parcel parcel, IdentityCollection identityCollection) {
    int key = parcel.readInt();
    if (identityCollection.containsKey(key)) {
      if (identityCollection.isReserved(key)) {
        // A reserved key means a reference to an unfinished object, so read throws rather than
        // return it.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TeamMemberVO) identityCollection.get(key);
    } else {
      // reserve a slot first so that a reference loop during construction is detected
      int reservation = identityCollection.reserve();
      TeamMemberVO teamMemberVO = new TeamMemberVO();
      // Stored under the reservation before any string is read, then under the writer's key so
      // later back-references get this same instance.
      identityCollection.put(reservation, teamMemberVO);
      teamMemberVO.setItemId(parcel.readString());
      teamMemberVO.setObjectId(parcel.readString());
      identityCollection.put(key, teamMemberVO);
      return teamMemberVO;
    }
  }

}
