/*
 * Builds a new UserBinder; the given id is the only field set here.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.entity.UserBinder;

public abstract class UserBinderFactory {
    public static UserBinder createWithId(String id) {
        UserBinder userBinder = new UserBinder();
        userBinder.setId(id);
        return userBinder;
    }
}
