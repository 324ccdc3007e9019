package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserObject;

import org.parceler.Parcel;

/**
 * This is the value object class which has the same fields as {@link com.belrazo.binder.model.entity.UserObject}.
 * <p>
 * This class is used to pass {@link com.belrazo.binder.model.entity.UserObject} information to other
 * screen using the {@link Bundle} object.
 */

@Parcel(Parcel.Serialization.BEAN)
public class UserObjectVO extends EntityVO {
    public final static String KEY = UserObjectVO.class.getSimpleName();

    public void copyFrom(UserObject in) {
        setObjectId(in.getObjectId());
        setItemId(in.getId());
    }

    public UserObject toUserObject() {
        UserObject ret = new UserObject();
        ret.setId(getItemId());
        ret.setObjectId(getObjectId());
        return ret;
    }
}
