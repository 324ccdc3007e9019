package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setOnMessageSendListener for the host app to follow sent messages.
 */
public interface OnMessageSendListener {
}
