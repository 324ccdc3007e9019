package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BizGroupUnit;

import org.parceler.Parcel;

/**
 * Carries a BizGroupUnit across a Parcel by its ids only.
 */
@Parcel(Parcel.Serialization.BEAN)
public class BizGroupUnitVO extends EntityVO {
    public static final String KEY = "BizGroupUnitVO";

    public BizGroupUnitVO() {
    }

    public void copyFrom(BizGroupUnit bizGroupUnit) {
        setObjectId(bizGroupUnit.getObjectId());
        setItemId(bizGroupUnit.getId());
    }

    public BizGroupUnit toBizGroupUnit() {
        BizGroupUnit bizGroupUnit = new BizGroupUnit();
        bizGroupUnit.setObjectId(getObjectId());
        bizGroupUnit.setId(getItemId());
        return bizGroupUnit;
    }
}
