/*
 * Value object for a user binder that maps its two ids to and from the UserBinder entity and is
 * parcelled as a bean.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.UserBinder;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class UserBinderVO extends EntityVO {
    public static final String KEY = "UserBinderVO";

    public UserBinderVO(){
    }

    /**
     * Takes objectId first and itemId second, the reverse of the parcel's itemId-then-objectId
     * order.
     */
    public UserBinderVO(String objectId, String itemId) {
        this.setObjectId(objectId);
        this.setItemId(itemId);
    }

    public void copyFrom(UserBinder binder) {
        setObjectId(binder.getObjectId());
        // The entity's id is stored as itemId, and toUserBinder maps it back the same way.
        setItemId(binder.getId());
    }

    public UserBinder toUserBinder() {
        UserBinder binder = new UserBinder();
        binder.setObjectId(getObjectId());
        binder.setId(getItemId());
        return binder;
    }
}
