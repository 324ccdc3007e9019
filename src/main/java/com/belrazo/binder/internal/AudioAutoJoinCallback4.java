/*
 * Handles the result of joining a live meet's audio automatically while a call is being set up. On
 * success, and only when the owner's tryCancelCall returns false, it queries the meet by the
 * current meet id and passes the result to CallMeetCallback with the same callback, binder id and
 * user. On failure it passes the session error's code and message to the callback, if there is
 * one, and then leaves or ends the meet.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;

public final class AudioAutoJoinCallback4 implements LiveMeetManager.OnAudioAutoJoinCallback {
    public final ApiCallback callback;
    public final UserObject user;
    public final String binderId;
    public final CallSessionManager owner;

    public AudioAutoJoinCallback4(CallSessionManager callSessionManager, ApiCallback apiCallback, UserObject userObject, String binderId) {
        this.owner = callSessionManager;
        this.callback = apiCallback;
        this.user = userObject;
        this.binderId = binderId;
    }

    @Override
    public void onAudioAutoJoined() {
        if (!this.owner.tryCancelCall(this.callback, null)) {
            CallSessionManager callSessionManager = this.owner;
            String meetId = LiveMeetManager.getInst().getMeetId();
            UserObject userObject = this.user;
            String binderId = this.binderId;
            ApiCallback apiCallback = this.callback;
            InteractorFactory.getInstance().makeUserBindersInteractor().queryMeet(meetId, new CallMeetCallback(callSessionManager, apiCallback, meetId, binderId, userObject));
        }
    }

    @Override
    public void onAudioAutoJoinFailed(SessionError sessionError) {
        if (this.callback != null) {
            this.callback.onError(sessionError.getErrorCode(), sessionError.getErrorMessage());
        }
        // The meet is left even when no callback was given.
        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }
}
