package com.belrazo.core.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.vo.InviteesVO;

/**
 * Parcelable creator that rebuilds InviteesVO from a parcel. newArray returns an array of nulls.
 */
public final class InviteesVOCreator implements Parcelable.Creator<InviteesVO> {
    @Override
    public InviteesVO createFromParcel(Parcel parcel) {
        return new InviteesVO(parcel);
    }

    @Override
    public InviteesVO[] newArray(int size) {
        return new InviteesVO[size];
    }
}
