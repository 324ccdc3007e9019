/*
 * Completes an anonymous meeting join for a LiveMeetManager. Success registers the manager for
 * foreground changes, stores the session core and attaches the manager's roster and session
 * listeners. It then chooses one of two outcomes. A personal room with no host on the roster
 * reports a waiting host state and stops, while any other meeting joins chat and reports the
 * session id. Failure reports the error code and message and passes the code to the
 * join-limitation check.
 */
package com.belrazo.binder.ui.meet;

import com.belrazo.binder.internal.MeetHostState;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.internal.MxSessionCoreImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class JoinAnonymousApiCallback implements ApiCallback {
    public final LiveMeetManager.OnMeetJoinCallback meetJoinCallback;
    public final String meetId;
    public final LiveMeetManager liveMeetManager;

    public JoinAnonymousApiCallback(LiveMeetManager liveMeetManager, LiveMeetManager.OnMeetJoinCallback onMeetJoinCallback, String str) {
        this.liveMeetManager = liveMeetManager;
        this.meetJoinCallback = onMeetJoinCallback;
        this.meetId = str;
    }

    @Override
    public final void onCompleted(Object result) {
        MxSessionCoreImpl mxSessionCoreImpl = (MxSessionCoreImpl) result;
        Log.i("LiveMeetManager", "joinSessionAsAnonymousForApp successfully!");
        this.liveMeetManager.foreground.addListener(this.liveMeetManager);
        // The session core is stored first because the listener setup and roster reads below all
        // go back through the manager's field.
        this.liveMeetManager.sessionCore = mxSessionCoreImpl;
        this.liveMeetManager.sessionCore.setOnRosterRoleChangedListener(this.liveMeetManager.shareEventListener);
        this.liveMeetManager.sessionCore.setMxSessionEventListener(this.liveMeetManager.voipListener);
        // hasHost becomes true at the first non-null participant with the host role; null entries
        // are skipped, and a null list leaves it false.
        boolean hasHost = false;
        BinderObject binderObject = this.liveMeetManager.sessionCore.getBinderObject();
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
        // Example: a personal room whose roster holds only guests gives hasHost false, so chat is
        // not joined and the caller only learns the room is waiting. A null binder object always
        // takes the normal path.
        if (binderObject != null && binderObject.isPersonalRoom() && !hasHost) {
            Log.i("LiveMeetManager", "joinMeetWithAccount: completed, it is personal room.");
            if (this.meetJoinCallback != null) {
                this.meetJoinCallback.onPersonalRoomJoined(MeetHostState.WAITING);
            }
            return;
        }
        this.liveMeetManager.joinChat();
        if (this.meetJoinCallback != null) {
            this.meetJoinCallback.onMeetJoined(this.liveMeetManager.sessionCore.getSessionId());
        }
    }

    @Override
    public final void onFailed(SessionError sessionError) {
        Log.e("LiveMeetManager", "joinSessionAsAnonymousForApp failed and error code is " + sessionError.getErrorCode() + ", error message is " + sessionError.getErrorMessage());
        if (this.meetJoinCallback != null) {
            this.meetJoinCallback.onMeetJoinFailed(sessionError.getErrorCode(), sessionError.getErrorMessage());
        }
        UserCapUtil.checkJoinMeetLimitationErrorCode(this.meetId, sessionError.getErrorCode());
    }
}
