/*
 * Handles the result of starting a meet session. On success the manager takes the session core and
 * wires the foreground and event listeners. It then enables proximity, updates meet tags if this
 * user is host, joins chat and reports the session id. Finally it decides whether to join audio
 * and start video. On failure it reports the error and clears both auto-start flags.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.meetsdk.internal.MxSessionProvider;
import com.belrazo.mxvideo.util.MXCamerasUtil;
import com.belrazo.util.Log;

public final class SessionStartCallback implements ApiCallback {
    public final LiveMeetManager manager;
    public final LiveMeetManager.OnMeetStartCallback startCallback;
    public final MxSessionProvider.MxSessionConfig config;
    public final LiveMeetManager.OnAudioAutoJoinCallback audioCallback;
    public final boolean audioJoin;

    public SessionStartCallback(LiveMeetManager.OnAudioAutoJoinCallback audioCallback, LiveMeetManager.OnMeetStartCallback startCallback, LiveMeetManager manager, MxSessionProvider.MxSessionConfig config, boolean audioJoin) {
        this.manager = manager;
        this.startCallback = startCallback;
        this.config = config;
        this.audioCallback = audioCallback;
        this.audioJoin = audioJoin;
    }

    @Override
    public void onCompleted(Object object) {
        // The core is stored on the manager before the chat, audio and video steps below run.
        MxSessionCoreImpl core = (MxSessionCoreImpl) object;
        Log.i("LiveMeetManager", "startSession successfully!");
        this.manager.foreground.addListener(this.manager);
        this.manager.sessionCore = core;
        core.setMxSessionEventListener(this.manager.voipListener);
        core.setOnRosterRoleChangedListener(this.manager.shareEventListener);
        this.manager.setProximityEnabled(true);
        if (this.manager.isHost()) {
            this.manager.updateMeetTags();
        }
        this.manager.joinChat();
        String sessionId = core.getSessionId();
        if (this.startCallback != null) {
            this.startCallback.onMeetStarted(sessionId);
        }

        // A null config counts as neither a UC call nor an audio call.
        boolean isUCCall = false;
        boolean isAudioCall = false;
        if (this.config != null) {
            isUCCall = this.config.isUCCall;
            isAudioCall = this.config.isAudioCall;
        }
        // Without VOIP no audio is joined. Only UC calls hear about it, through
        // onAudioAutoJoinFailed with ERR_AUDIO_CONF_NOT_READY.
        if (!MXUIFeatureConfig.hasVOIP()) {
            if (this.audioCallback != null && isUCCall) {
                this.audioCallback.onAudioAutoJoinFailed(SessionErrorImp.getError(SessionError.ERR_AUDIO_CONF_NOT_READY, "audio disabled"));
            }
        } else {
            // With VOIP, audio is joined if the manager wants auto-join, the config is an audio
            // call, or the call is UC. For example, a UC call with no other flag still calls
            // joinAudio(false, audioJoin, audioCallback).
            boolean needAutoJoin = this.manager.audioNeedAutoJoin() || isAudioCall;
            if (needAutoJoin || isUCCall) {
                this.manager.joinAudio(false, this.audioJoin, this.audioCallback);
            }
        }

        // Video starts on the front camera. autoStartVideo is then cleared so the start is not
        // repeated.
        if (this.manager.videoNeedAutoStart()) {
            Log.i("LiveMeetManager", "auto start video.");
            this.manager.startVideo(MXCamerasUtil.getFrontCameraId(), null);
            if (this.manager.meetFlags != null) {
                Log.i("LiveMeetManager", "reset 'video on' flag.");
                this.manager.meetFlags.autoStartVideo = false;
            }
        }
    }

    @Override
    public void onFailed(SessionError error) {
        // The error code goes through the meet-limitation check before the failure is reported to
        // the callback.
        UserCapUtil.checkMeetLimitationErrorCode(error.getErrorCode());
        Log.e("LiveMeetManager", "Start session failed and error code is " + error + ", error message is " + error.getErrorMessage());
        if (this.startCallback != null) {
            this.startCallback.onMeetStartFailed(error.getErrorCode(), error.getErrorMessage());
        }
        // Both auto flags are cleared on failure so a later start does not inherit them.
        if (this.manager.meetFlags != null) {
            Log.i("LiveMeetManager", "reset 'audio on' flag.");
            this.manager.meetFlags.autoJoinVOIP = false;
        }
        if (this.manager.meetFlags != null) {
            Log.i("LiveMeetManager", "reset 'video on' flag.");
            this.manager.meetFlags.autoStartVideo = false;
        }
    }
}
