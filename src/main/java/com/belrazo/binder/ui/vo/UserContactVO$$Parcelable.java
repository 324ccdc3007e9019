/*
 * Flattens a UserContactVO into a Parcel as an identity key plus its itemId and objectId strings,
 * and rebuilds it in the same order. A shared IdentityCollection lets write emit a repeated
 * instance as its key alone, and lets read return the already-built object for a key it has seen.
 * Each writeToParcel call uses a new collection.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcelable;

import com.belrazo.binder.internal.UserContactVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserContactVO$$Parcelable implements Parcelable, ParcelWrapper<com.belrazo.binder.ui.vo.UserContactVO> {

	private com.belrazo.binder.ui.vo.UserContactVO userContactVO;

	@SuppressWarnings("unused")
	public UserContactVO$$Parcelable(com.belrazo.binder.ui.vo.UserContactVO userContactVO) {
		this.userContactVO = userContactVO;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(userContactVO, parcel, flags, new IdentityCollection());
	}

	public static void write(com.belrazo.binder.ui.vo.UserContactVO userContactVO, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		// -1 means not yet written. Otherwise only the earlier key goes out, so one instance
		// referenced twice costs a single int the second time.
		int key = identityMap.getKey(userContactVO);
		if (key != -1) {
			parcel.writeInt(key);
			return;
		}
		int newKey = identityMap.put(userContactVO);
		parcel.writeInt(newKey);
		// read calls the setters in this exact order, so the two writes must not be reordered.
		parcel.writeString(userContactVO.getItemId());
		parcel.writeString(userContactVO.getObjectId());
	}

	@SuppressWarnings("hiding")
	public static final Parcelable.Creator<UserContactVO$$Parcelable> CREATOR = new UserContactVOCreator();

	@Override
	public com.belrazo.binder.ui.vo.UserContactVO getParcel() {
		return userContactVO;
	}

	public static com.belrazo.binder.ui.vo.UserContactVO read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if ((identityMap .containsKey(identity))) {
			// Reserved means the object is still under construction, so reaching it again
			// indicates a cycle that cannot be resolved.
			if ((identityMap .isReserved(identity))) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.belrazo.binder.ui.vo.UserContactVO) identityMap .get(identity);
		} else {
			// The object is registered before its strings are read so that a loop back to it is
			// detected, not built twice.
			int reservation = identityMap.reserve();
			com.belrazo.binder.ui.vo.UserContactVO userContactVO = new com.belrazo.binder.ui.vo.UserContactVO();
			identityMap.put(reservation, userContactVO);
			userContactVO.setItemId(parcel.readString());
			userContactVO.setObjectId(parcel.readString());
			// Later reads of the same identity return this instance.
			identityMap.put(identity, userContactVO);
			return userContactVO;
		}
	}

}
