package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setOnVoipStatusChangeListener for the host app to follow the meet's audio.
 */
public interface OnVoipStatusChangeListener {
}
