package com.belrazo.binder.sdk;

/**
 * Set through MXUICustomizer.setMeetTabSelectedCallback for the host app to follow the meet tab.
 */
public interface MeetTabSelectedCallback {
}
