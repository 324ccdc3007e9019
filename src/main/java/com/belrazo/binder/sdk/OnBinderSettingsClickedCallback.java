package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setOnBinderSettingsClickedCallback for the host app to show a chat's settings.
 */
public interface OnBinderSettingsClickedCallback {
}
