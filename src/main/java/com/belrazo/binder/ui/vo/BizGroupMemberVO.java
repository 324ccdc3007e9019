package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BizGroupMember;

import org.parceler.Parcel;

/**
 * Carries a BizGroupMember across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BizGroupMemberVO extends EntityVO {
    public static final String KEY = "BizGroupMemberVO";

    public BizGroupMemberVO() {
    }

    public void copyFrom(BizGroupMember bizGroupMember) {
        setObjectId(bizGroupMember.getObjectId());
        setItemId(bizGroupMember.getId());
    }

    public BizGroupMember toBizGroupMember() {
        BizGroupMember bizGroupMember = new BizGroupMember();
        bizGroupMember.setObjectId(getObjectId());
        bizGroupMember.setId(getItemId());
        return bizGroupMember;
    }
}
