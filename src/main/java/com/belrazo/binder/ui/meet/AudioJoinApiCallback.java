/*
 * Handles the result of joining meeting audio over VoIP for a LiveMeetManager. Either outcome
 * first clears the manager's pending auto-join-VoIP flag. Success then stores the returned VoIP
 * provider and posts an audio event. It replaces any running audio manager with a new one started
 * in the requested speaker mode, and last notifies the optional auto-join callback. Failure only
 * forwards the error to that callback.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.internal.AudioEvent;
import com.belrazo.binder.internal.EventBus;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.core.audio.MXAudioManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.audio.MxVoipProvider;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sdk.meet.impl.MeetSessionControllerImpl;
import com.belrazo.util.Log;

public final class AudioJoinApiCallback implements ApiCallback {
    public final boolean speakerOn;
    public final LiveMeetManager.OnAudioAutoJoinCallback audioAutoJoinCallback;
    public final LiveMeetManager liveMeetManager;

    public AudioJoinApiCallback(LiveMeetManager liveMeetManager, boolean speakerOn, LiveMeetManager.OnAudioAutoJoinCallback onAudioAutoJoinCallback) {
        this.liveMeetManager = liveMeetManager;
        this.speakerOn = speakerOn;
        this.audioAutoJoinCallback = onAudioAutoJoinCallback;
    }

    @Override
    public final void onCompleted(Object result) {
        Log.i("LiveMeetManager", "joinAudioWithVoip success~~");
        if (this.liveMeetManager.meetFlags != null) {
            Log.i("LiveMeetManager", "reset 'audio on' flag.");
            this.liveMeetManager.meetFlags.autoJoinVOIP = false;
        }
        // The result is cast without a check, so it has to be an MxVoipProvider or a
        // ClassCastException is thrown here.
        this.liveMeetManager.voipProvider = (MxVoipProvider) result;
        EventBus.registry.post(new AudioEvent(1794));
        MeetSessionControllerImpl meetSessionControllerImpl = (MeetSessionControllerImpl) ActionListenerManager.getInstance().getObject(this.liveMeetManager.getMeetId(), "MeetSessionController");
        // The previous audio manager is stopped before its reference is overwritten; otherwise it
        // would keep running with nothing left to reach it.
        if (this.liveMeetManager.audioManager != null) {
            this.liveMeetManager.audioManager.stop();
        }
        this.liveMeetManager.audioManager = new MXAudioManager(ApplicationDelegate.getContext(), true, AndroidUtils.hasTelephony(ApplicationDelegate.getContext()));
        // Proximity monitoring is wired in when no session controller is found for this meet id or
        // its config enables it, so a missing controller means on.
        if (meetSessionControllerImpl == null || meetSessionControllerImpl.getMeetSessionConfig().isProximityMonitoringEnabled()) {
            this.liveMeetManager.audioManager.setSensorEventListener(this.liveMeetManager);
        }
        this.liveMeetManager.audioManager.start(this.speakerOn);
        // With speakerOn false, the speaker is also forced off explicitly after start.
        if (!this.speakerOn) {
            this.liveMeetManager.audioManager.forceSpeakerOn(false);
        }
        if (this.audioAutoJoinCallback != null) {
            this.audioAutoJoinCallback.onAudioAutoJoined();
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        Log.e("LiveMeetManager", "joinAudioWithVoip failed and error=" + sessionError);
        if (this.liveMeetManager.meetFlags != null) {
            Log.i("LiveMeetManager", "reset 'audio on' flag.");
            this.liveMeetManager.meetFlags.autoJoinVOIP = false;
        }
        if (this.audioAutoJoinCallback != null) {
            this.audioAutoJoinCallback.onAudioAutoJoinFailed(sessionError);
        }
    }
}
