/*
 * Mirrors speaker state changes from the audio manager onto the meet screen. Each update reads the
 * presenter's current view and, when one is attached, sets the speaker button's checked state to
 * match.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetPresenterImpl;
import com.belrazo.binder.ui.meet.LiveMeetView;
import com.belrazo.core.audio.MXAudioManager;

final public class LiveMeetSpeakerListener implements MXAudioManager.SpeakerStateListener {
    public final LiveMeetPresenterImpl presenter;

    public LiveMeetSpeakerListener(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        this.presenter = liveMeetPresenterImpl;
    }

    @Override
    public final void onSpeakerStateUpdated(boolean speakerOn) {
        LiveMeetView meetView = this.presenter.view;
        if (meetView != null) {
            meetView.setSpeakerButtonChecked(speakerOn);
        }
    }
}
