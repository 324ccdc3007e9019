package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setOnSendMessageCallback for the host app to take over sending.
 */
public interface OnSendMessageCallback {
}
