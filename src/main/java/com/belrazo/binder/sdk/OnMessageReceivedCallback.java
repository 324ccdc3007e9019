package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setOnMessageReceivedCallback for the host app to follow received messages.
 */
public interface OnMessageReceivedCallback {
}
