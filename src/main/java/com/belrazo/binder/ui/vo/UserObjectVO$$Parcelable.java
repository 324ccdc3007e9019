/*
 * Serializes a UserObjectVO to a Parcel and back: an identity int, then the itemId and objectId
 * strings. write and read rely on one IdentityCollection per pass, so a repeated instance is
 * written as its key only and read back as the same object. writeToParcel supplies a fresh
 * collection each time.
 */
package com.belrazo.binder.ui.vo;

import android.os.Parcelable;

import com.belrazo.binder.internal.UserObjectParcelableCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserObjectVO$$Parcelable implements Parcelable, ParcelWrapper<com.belrazo.binder.ui.vo.UserObjectVO> {

	private com.belrazo.binder.ui.vo.UserObjectVO userObjectVO;

	@SuppressWarnings("unused")
	public UserObjectVO$$Parcelable(com.belrazo.binder.ui.vo.UserObjectVO userObjectVO) {
		this.userObjectVO = userObjectVO;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(userObjectVO, parcel, flags, new IdentityCollection());
	}

	public static void write(com.belrazo.binder.ui.vo.UserObjectVO userObjectVO, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		// A key other than -1 marks an instance already written in this pass. Example: the second
		// write of the same object emits just that key and no strings.
		int key = identityMap.getKey(userObjectVO);
		if (key != -1) {
			parcel.writeInt(key);
			return;
		}
		int newKey = identityMap.put(userObjectVO);
		parcel.writeInt(newKey);
		// These two strings are read back in this order, so their order is part of the parcel
		// format.
		parcel.writeString(userObjectVO.getItemId());
		parcel.writeString(userObjectVO.getObjectId());
	}

	@SuppressWarnings("hiding")
	public static final Parcelable.Creator<UserObjectVO$$Parcelable> CREATOR = new UserObjectParcelableCreator();

	@Override
	public com.belrazo.binder.ui.vo.UserObjectVO getParcel() {
		return userObjectVO;
	}

	public static com.belrazo.binder.ui.vo.UserObjectVO read(android.os.Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if ((identityMap .containsKey(identity))) {
			// A reserved identity is one still being constructed; reaching it again means the
			// object graph loops.
			if ((identityMap .isReserved(identity))) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.belrazo.binder.ui.vo.UserObjectVO) identityMap .get(identity);
		} else {
			// Reserving first registers the object before its fields are read, which lets the
			// cycle check above catch a loop.
			int reservation = identityMap.reserve();
			com.belrazo.binder.ui.vo.UserObjectVO userObjectVO = new com.belrazo.binder.ui.vo.UserObjectVO();
			identityMap.put(reservation, userObjectVO);
			userObjectVO.setItemId(parcel.readString());
			userObjectVO.setObjectId(parcel.readString());
			// Maps the written identity to the finished object, so repeated keys resolve to this
			// instance.
			identityMap.put(identity, userObjectVO);
			return userObjectVO;
		}
	}

}
