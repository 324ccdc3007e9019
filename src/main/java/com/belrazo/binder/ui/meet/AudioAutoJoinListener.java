/*
 * Bridges audio auto-join results to the presenter's view. Success hides the audio progress and
 * syncs the speaker button, and failure hides progress and shows the session error. Both do
 * nothing once the presenter's view is null.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.meetsdk.SessionError;

public final class AudioAutoJoinListener implements LiveMeetManager.OnAudioAutoJoinCallback {
    public final LiveMeetPresenterImpl presenter;

    public AudioAutoJoinListener(LiveMeetPresenterImpl liveMeetPresenterImpl) {
        this.presenter = liveMeetPresenterImpl;
    }

    @Override
    public final void onAudioAutoJoined() {
        if (this.presenter.view != null) {
            this.presenter.view.hideAudioProgress();
            MXAudioManager mXAudioManager = LiveMeetManager.getInst().getMXAudioManager();
            // The manager's audio manager may be absent, so the button is synced only when one
            // exists.
            if (mXAudioManager != null) {
                this.presenter.view.setSpeakerButtonChecked(mXAudioManager.isSpeakerphoneOn());
            }
        }
    }

    @Override
    public final void onAudioAutoJoinFailed(SessionError sessionError) {
        if (this.presenter.view != null) {
            this.presenter.view.hideAudioProgress();
            this.presenter.view.onSessionError(sessionError);
        }
    }
}
