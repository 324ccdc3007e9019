package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserTeam;

import org.parceler.Parcel;

/**
 * This is the value object class which has the same fields as {@link UserTeam}.
 * <p>
 * This class is used to pass {@link UserTeam} information to other screen using the {@link Bundle} object.
 */

@Parcel(Parcel.Serialization.BEAN)
public class UserTeamVO extends EntityVO {
    public final static String KEY = UserTeamVO.class.getSimpleName();

    public void copyFrom(UserTeam in) {
        setObjectId(in.getObjectId());
        setItemId(in.getId());
    }

    public UserTeam toUserTeam() {
        UserTeam ret = new UserTeam();
        ret.setId(getItemId());
        ret.setObjectId(getObjectId());
        return ret;
    }
}
