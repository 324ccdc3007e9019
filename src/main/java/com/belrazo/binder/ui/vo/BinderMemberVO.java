package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderMember;

import org.parceler.Parcel;

/**
 * Carries a BinderMember across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BinderMemberVO extends EntityVO {
    public static final String KEY = "BinderMemberVO";

    public BinderMemberVO() {
    }

    public void copyFrom(BinderMember binderMember) {
        setObjectId(binderMember.getObjectId());
        setItemId(binderMember.getId());
    }

    public BinderMember toBinderMember() {
        BinderMember binderMember = new BinderMember();
        binderMember.setObjectId(getObjectId());
        binderMember.setId(getItemId());
        return binderMember;
    }
}
