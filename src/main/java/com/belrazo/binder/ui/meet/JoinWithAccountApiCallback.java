/*
 * Completes an account-based meeting join and then runs or defers the audio and video auto-join.
 * On success the manager gets the session core, listeners and proximity monitoring, and the join
 * callback gets the session id. A MeetAutoJoinTask is then built and kept on the manager. Unless
 * the meeting is a host-less personal room, the task runs at once and is dropped. Otherwise it
 * stays in othersJoinWaiter and the caller is told the host is awaited. Failure reports the error,
 * clears both auto-join flags and runs the join-limitation check.
 */
package com.belrazo.binder.ui.meet;

import android.app.NotificationManager;
import android.text.TextUtils;

import com.belrazo.binder.internal.MeetHostState;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class JoinWithAccountApiCallback implements ApiCallback {
    public final LiveMeetManager.OnAudioAutoJoinCallback audioAutoJoinCallback;
    public final String meetId;
    public final boolean speakerOn;
    public final LiveMeetManager.OnMeetJoinCallback meetJoinCallback;
    public final LiveMeetManager liveMeetManager;

    public JoinWithAccountApiCallback(LiveMeetManager.OnAudioAutoJoinCallback onAudioAutoJoinCallback, LiveMeetManager.OnMeetJoinCallback onMeetJoinCallback, LiveMeetManager liveMeetManager, String str, boolean speakerOn) {
        this.liveMeetManager = liveMeetManager;
        this.meetJoinCallback = onMeetJoinCallback;
        this.speakerOn = speakerOn;
        this.audioAutoJoinCallback = onAudioAutoJoinCallback;
        this.meetId = str;
    }

    @Override
    public final void onCompleted(Object result) {
        MxSessionCoreImpl mxSessionCoreImpl = (MxSessionCoreImpl) result;
        Log.i("LiveMeetManager", "joinMeetWithAccount successfully!");
        this.liveMeetManager.foreground.addListener(this.liveMeetManager);
        this.liveMeetManager.sessionCore = mxSessionCoreImpl;
        mxSessionCoreImpl.setOnRosterRoleChangedListener(this.liveMeetManager.shareEventListener);
        mxSessionCoreImpl.setMxSessionEventListener(this.liveMeetManager.voipListener);
        this.liveMeetManager.setProximityEnabled(true);
        if (this.meetJoinCallback != null) {
            // onMeetJoined fires before the auto-join task exists or runs, so the caller sees the
            // join before any audio or video starts.
            this.meetJoinCallback.onMeetJoined(mxSessionCoreImpl.getSessionId());
        }
        LiveMeetManager liveMeetManager = this.liveMeetManager;
        // The task captures this join's session core, callbacks and speaker choice, so it can
        // still run later if it is deferred below.
        liveMeetManager.othersJoinWaiter = new MeetAutoJoinTask(liveMeetManager, mxSessionCoreImpl, this.meetJoinCallback, this.speakerOn, this.audioAutoJoinCallback);
        NotificationManager notificationManager = (NotificationManager) ApplicationDelegate.getContext().getSystemService("notification");
        // The session id doubles as a notification id, so a pending notification for this meeting
        // is cancelled. An empty id skips this, and a non-empty id has to parse as an int.
        if (!TextUtils.isEmpty(mxSessionCoreImpl.getSessionId())) {
            notificationManager.cancel(Integer.parseInt(mxSessionCoreImpl.getSessionId()));
        }
        BinderObject binderObject = mxSessionCoreImpl.getBinderObject();
        boolean hasHost = false;
        // Same host scan as the anonymous join: the first non-null participant with the host role
        // ends the loop, and a null list means no host.
        List<Participant> participants = this.liveMeetManager.sessionCore.getParticipants();
        if (participants != null) {
            for (Participant participant : participants) {
                if (participant != null) {
                    SessionRoster sessionRoster = (SessionRoster) participant;
                    if (sessionRoster.isHost()) {
                        hasHost = true;
                        break;
                    }
                }
            }
        }
        // A personal room without a host keeps the auto-join task pending
        if (binderObject == null || !binderObject.isPersonalRoom() || hasHost) {
            // Example: a regular meeting, or a personal room whose host is already present, runs
            // autoJoin now and then clears othersJoinWaiter so the manager holds no task.
            this.liveMeetManager.othersJoinWaiter.autoJoin();
            this.liveMeetManager.othersJoinWaiter = null;
            return;
        }
        Log.i("LiveMeetManager", "joinMeetWithAccount: completed, it is personal room.");
        if (this.meetJoinCallback != null) {
            this.meetJoinCallback.onPersonalRoomJoined(MeetHostState.WAITING);
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        Log.e("LiveMeetManager", "JoinSessionWithAccountForApp failed and error code is " + sessionError.getErrorCode() + ", error message is " + sessionError.getErrorMessage());
        if (this.meetJoinCallback != null) {
            this.meetJoinCallback.onMeetJoinFailed(sessionError.getErrorCode(), sessionError.getErrorMessage());
        }
        // Both pending auto-join flags are cleared, each under its own null check, so they do not
        // carry over from this failed attempt.
        if (this.liveMeetManager.meetFlags != null) {
            Log.i("LiveMeetManager", "reset 'audio on' flag.");
            this.liveMeetManager.meetFlags.autoJoinVOIP = false;
        }
        if (this.liveMeetManager.meetFlags != null) {
            Log.i("LiveMeetManager", "reset 'video on' flag.");
            this.liveMeetManager.meetFlags.autoStartVideo = false;
        }
        UserCapUtil.checkJoinMeetLimitationErrorCode(this.meetId, sessionError.getErrorCode());
    }
}
