package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setUserAvatarLongClickCallback for the host app to act on a long press on an avatar.
 */
public interface UserAvatarLongClickCallback {
}
