package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setChatInviteCallback for the host app to invite people to a chat.
 */
public interface InviteToChatCallback {
}
