package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setOnStartMeetListener for the host app to follow meets the user starts.
 */
public interface OnStartMeetListener {
}
