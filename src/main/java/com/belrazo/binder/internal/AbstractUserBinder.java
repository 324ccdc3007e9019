/*
 * Declares an abstract subclass of UserBinder that adds no members.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserBinder;

public abstract class AbstractUserBinder extends UserBinder {}
