/*
 * Toggles the meet audio between speakerphone and the normal route on each click, logging the user
 * action first.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.util.Log;

public final class SpeakerToggleClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        LiveMeetManager.postMeetLog("[UserAction]mSpeakerToggleBtn clicked");

        MXAudioManager audioManager = LiveMeetManager.getInst().getMXAudioManager();
        // With no audio manager the click is only logged.
        if(audioManager != null){
            // The new state is the inverse of the manager's current one, so the button keeps no
            // state of its own.
            boolean forceSpeaker = !audioManager.isSpeakerphoneOn();
            Log.i("AbsMeetFragment", "onClick: changed to {}", forceSpeaker);
            audioManager.forceSpeakerOn(forceSpeaker);
        }
    }

}
