package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserCategory;

import org.parceler.Parcel;

/**
 * This is the value object class which has the same fields as {@link UserCategory}.
 * <p>
 * This class is used to pass {@link UserCategory} information to other screen using the {@link Bundle} object.
 */

@Parcel(Parcel.Serialization.BEAN)
public class UserCategoryVO extends EntityVO {
    public final static String KEY = UserCategoryVO.class.getSimpleName();

    public void copyFrom(UserCategory in) {
        setObjectId(in.getObjectId());
        setItemId(in.getId());
    }

    public UserCategory toUserCategory() {
        UserCategory ret = new UserCategory();
        ret.setObjectId(getObjectId());
        ret.setId(getItemId());
        return ret;
    }
}
