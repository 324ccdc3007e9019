package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setOnLeaveMeetFloatViewListener for the host app to follow the meet's floating view.
 */
public interface OnLeaveMeetFloatViewListener {
}
