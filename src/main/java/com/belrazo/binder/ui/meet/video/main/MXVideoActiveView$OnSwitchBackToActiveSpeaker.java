package com.belrazo.binder.ui.meet.video.main;

/**
 * The listener to listening for event that user is request to switch back to the active
 * speaker.
 */
public interface MXVideoActiveView$OnSwitchBackToActiveSpeaker {
    /**
     * Called when the active video view request to switch back to the active speaker's video
     */
    void onSwitchBackToActiveSpeaker();
}
