/*
 * Holds what one account join needs to start chat, audio and video once the meeting may proceed,
 * and does that in autoJoin. JoinWithAccountApiCallback builds it and either calls autoJoin at
 * once or leaves it on the manager. autoJoin joins chat first, then picks one of three audio
 * outcomes, then optionally starts video.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.meetsdk.SessionError;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.mxvideo.util.MXCamerasUtil;
import com.belrazo.util.Log;

public final class MeetAutoJoinTask {
    public final LiveMeetManager.OnAudioAutoJoinCallback audioAutoJoinCallback;
    public final MxSessionCoreImpl sessionCore;
    public final LiveMeetManager.OnMeetJoinCallback meetJoinCallback;
    public final boolean speakerOn;
    public final LiveMeetManager liveMeetManager;

    public MeetAutoJoinTask(LiveMeetManager liveMeetManager, MxSessionCoreImpl mxSessionCoreImpl, LiveMeetManager.OnMeetJoinCallback onMeetJoinCallback, boolean speakerOn, LiveMeetManager.OnAudioAutoJoinCallback onAudioAutoJoinCallback) {
        this.liveMeetManager = liveMeetManager;
        this.sessionCore = mxSessionCoreImpl;
        this.meetJoinCallback = onMeetJoinCallback;
        this.speakerOn = speakerOn;
        this.audioAutoJoinCallback = onAudioAutoJoinCallback;
    }

    public final void autoJoin() {
        boolean isUCMeet;
        this.liveMeetManager.joinChat();
        LiveSessionInteractor liveSessionInteractor = this.sessionCore.getLiveSessionInteractor();
        // A meeting counts as a UC meet only when the session has a live-session interactor that
        // says so; no interactor means false.
        if (liveSessionInteractor != null && liveSessionInteractor.isUCMeet()) {
            isUCMeet = true;
        } else {
            isUCMeet = false;
        }
        Log.i("LiveMeetManager", "invoke: hasCallFlag={}", Boolean.valueOf(isUCMeet));
        // Audio branches in order. If VoIP is disabled, an audio-not-ready error is reported.
        // Otherwise audio is joined when the manager wants auto-join or the meeting is a UC meet.
        // Failing both, the callback is told audio is done without joining.
        if (!MXUIFeatureConfig.hasVOIP()) {
            Log.w("LiveMeetManager", "invoke: VoIP disabled!");
            if (this.audioAutoJoinCallback != null) {
                this.audioAutoJoinCallback.onAudioAutoJoinFailed(SessionErrorImp.getError(SessionError.ERR_AUDIO_CONF_NOT_READY, "no VoIP privilege."));
            }
        } else if (this.liveMeetManager.audioNeedAutoJoin() || isUCMeet) {
            this.liveMeetManager.joinAudio(false, this.speakerOn, this.audioAutoJoinCallback);
        } else if (this.audioAutoJoinCallback != null) {
            this.audioAutoJoinCallback.onAudioAutoJoined();
        }
        if (this.liveMeetManager.videoNeedAutoStart()) {
            Log.i("LiveMeetManager", "auto start video.");
            // Video starts on the front camera with no further options, and the pending 'video on'
            // flag is cleared afterwards.
            this.liveMeetManager.startVideo(MXCamerasUtil.getFrontCameraId(), null);
            if (this.liveMeetManager.meetFlags != null) {
                Log.i("LiveMeetManager", "reset 'video on' flag.");
                this.liveMeetManager.meetFlags.autoStartVideo = false;
            }
        }
    }
}
