/*
 * Packs a UserTeamVO into a Parcel as an identity key, its itemId and its objectId, and unpacks it
 * the same way. One IdentityCollection per pass makes a repeated instance cost only its key on
 * write and resolve to the same object on read. writeToParcel opens a new collection for every
 * top-level write.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcelable;

import com.belrazo.binder.internal.UserTeamVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTeamVO$$Parcelable implements Parcelable, ParcelWrapper<com.belrazo.binder.ui.vo.UserTeamVO> {

	private com.belrazo.binder.ui.vo.UserTeamVO userTeamVO;

	@SuppressWarnings("unused")
	public UserTeamVO$$Parcelable(com.belrazo.binder.ui.vo.UserTeamVO userTeamVO) {
		this.userTeamVO = userTeamVO;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(userTeamVO, parcel, flags, new IdentityCollection());
	}

	public static void write(com.belrazo.binder.ui.vo.UserTeamVO userTeamVO, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		// -1 means this instance has not been written yet. Any other value is the earlier key,
		// written alone.
		int key = identityMap.getKey(userTeamVO);
		if (key != -1) {
			parcel.writeInt(key);
			return;
		}
		int newKey = identityMap.put(userTeamVO);
		parcel.writeInt(newKey);
		// The field order must match read, which sets itemId before objectId.
		parcel.writeString(userTeamVO.getItemId());
		parcel.writeString(userTeamVO.getObjectId());
	}

	@SuppressWarnings("hiding")
	public static final Parcelable.Creator<UserTeamVO$$Parcelable> CREATOR = new UserTeamVOCreator();

	@Override
	public com.belrazo.binder.ui.vo.UserTeamVO getParcel() {
		return userTeamVO;
	}

	public static com.belrazo.binder.ui.vo.UserTeamVO read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if ((identityMap .containsKey(identity))) {
			// A reserved identity is still being built, so seeing it again signals a cycle.
			if ((identityMap .isReserved(identity))) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.belrazo.binder.ui.vo.UserTeamVO) identityMap .get(identity);
		} else {
			// The reservation puts the object in the collection before its fields are read, so a
			// loop back to it is detected.
			int reservation = identityMap.reserve();
			com.belrazo.binder.ui.vo.UserTeamVO userTeamVO = new com.belrazo.binder.ui.vo.UserTeamVO();
			identityMap.put(reservation, userTeamVO);
			userTeamVO.setItemId(parcel.readString());
			userTeamVO.setObjectId(parcel.readString());
			// Registering under the parcel's identity lets later occurrences resolve to this
			// object.
			identityMap.put(identity, userTeamVO);
			return userTeamVO;
		}
	}

}
