package com.belrazo.binder.model.entity;

/**
 * One entry of the user's contacts: a user object kept under the current user.
 */
public class UserContact extends UserObject {

    public UserContact() {
        super();
    }

    public UserContact(String objectId, String itemId) {
        super();
        setObjectId(objectId);
        setId(itemId);
    }
}
