/*
 * Search-result wrapper around a UserObject that adds three phone-number match flags, each false
 * until set.
 */
package com.belrazo.binder.model.vo;

import com.belrazo.binder.model.entity.UserObject;

public class UserContactSearchItem extends UserObject {

    public boolean phoneNumMatched;
    public boolean extPhoneNumMatched;
    public boolean workPhoneNumMatched;

    /**
     * Only the id and object id are copied from the given user; other UserObject state is not
     * carried over. A null userObject throws a NullPointerException.
     */
    public UserContactSearchItem(UserObject userObject) {
        super.setId(userObject.getId());
        super.setObjectId(userObject.getObjectId());
    }

    public boolean isExtPhoneNumMatched() {
        return extPhoneNumMatched;
    }

    public boolean isPhoneNumMatched() {
        return phoneNumMatched;
    }

    public boolean isWorkPhoneNumMatched() {
        return workPhoneNumMatched;
    }

    public void setIsExtPhoneNumMatched(boolean extPhoneNumMatched) {
        this.extPhoneNumMatched = extPhoneNumMatched;
    }

    public void setIsPhoneNumMatched(boolean phoneNumMatched) {
        this.phoneNumMatched = phoneNumMatched;
    }

    public void setIsWorkPhoneNumMatched(boolean workPhoneNumMatched) {
        this.workPhoneNumMatched = workPhoneNumMatched;
    }
}
