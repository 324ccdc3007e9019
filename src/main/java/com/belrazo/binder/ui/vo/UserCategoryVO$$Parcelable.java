/*
 * Writes a UserCategoryVO into an Android Parcel and rebuilds it from one, storing an identity key
 * followed by its itemId and objectId strings. write and read each share one IdentityCollection
 * across a pass, so an instance referenced twice is stored once and restored as a single object.
 * writeToParcel starts a fresh collection for each top-level write, so keys only mean something
 * within one parcel.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcelable;

import com.belrazo.binder.internal.UserCategoryVOCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserCategoryVO$$Parcelable implements Parcelable, ParcelWrapper<com.belrazo.binder.ui.vo.UserCategoryVO> {

	private com.belrazo.binder.ui.vo.UserCategoryVO userCategoryVO;

	@SuppressWarnings("unused")
	public UserCategoryVO$$Parcelable(com.belrazo.binder.ui.vo.UserCategoryVO userCategoryVO) {
		this.userCategoryVO = userCategoryVO;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(userCategoryVO, parcel, flags, new IdentityCollection());
	}

	/**
	 * A key other than -1 means this instance was already written in this pass, so only its key is
	 * emitted. Example: writing the same object twice with one collection emits key, itemId,
	 * objectId, then the key alone.
	 */
	public static void write(com.belrazo.binder.ui.vo.UserCategoryVO userCategoryVO, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		int key = identityMap.getKey(userCategoryVO);
		if (key != -1) {
			parcel.writeInt(key);
			return;
		}
		int newKey = identityMap.put(userCategoryVO);
		// The strings must stay in the same order as the setters in read, or itemId and objectId
		// come back swapped.
		parcel.writeInt(newKey);
		parcel.writeString(userCategoryVO.getItemId());
		parcel.writeString(userCategoryVO.getObjectId());
	}

	@SuppressWarnings("hiding")
	public static final Parcelable.Creator<UserCategoryVO$$Parcelable> CREATOR = new UserCategoryVOCreator();

	@Override
	public com.belrazo.binder.ui.vo.UserCategoryVO getParcel() {
		return userCategoryVO;
	}

	public static com.belrazo.binder.ui.vo.UserCategoryVO read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if ((identityMap .containsKey(identity))) {
			// A reserved identity belongs to an object still being filled in, so meeting it again
			// means a reference cycle.
			if ((identityMap .isReserved(identity))) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.belrazo.binder.ui.vo.UserCategoryVO) identityMap .get(identity);
		} else {
			// The reservation registers the new object before its fields are read, so a nested
			// read that loops back here trips the check above.
			int reservation = identityMap.reserve();
			com.belrazo.binder.ui.vo.UserCategoryVO userCategoryVO = new com.belrazo.binder.ui.vo.UserCategoryVO();
			identityMap.put(reservation, userCategoryVO);
			userCategoryVO.setItemId(parcel.readString());
			userCategoryVO.setObjectId(parcel.readString());
			// Registering under the identity read from the parcel lets later occurrences of that
			// key return this same instance.
			identityMap.put(identity, userCategoryVO);
			return userCategoryVO;
		}
	}

}
