/*
 * Receives the outcome of auto-joining meet audio for an AudioCallModel. On failure it logs the
 * error, forwards the session error code and message to the optional ApiCallback, and leaves or
 * ends the meet. On success it queries the current meet through the user binders interactor and
 * hands the model, callback and user to QueryMeetCallback. It skips that query when the model
 * cancels the call first.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.mxaudio.AudioCallModel;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.InteractorFactory;
import com.belrazo.sdk.common.model.User;
import com.belrazo.util.Log;

public final class AudioAutoJoinHandler implements LiveMeetManager.OnAudioAutoJoinCallback {
    public final AudioCallModel model;
    public final ApiCallback callback;
    public final User user;

    public AudioAutoJoinHandler(AudioCallModel audioCallModel, ApiCallback apiCallback, User user) {
        this.model = audioCallModel;
        this.callback = apiCallback;
        this.user = user;
    }

    @Override
    public final void onAudioAutoJoinFailed(SessionError sessionError) {
        Log.e("AudioCallModel", "onAudioAutoJoinFailed: err=", sessionError);
        ApiCallback apiCallback = this.callback;
        if (apiCallback != null) {
            // Only this failure path checks the callback for null; the success path passes it on
            // as it is.
            apiCallback.onError(sessionError.getErrorCode(), sessionError.getErrorMessage());
        }
        // Runs whether or not a callback exists, so every failed join ends in a leave-or-end
        // request.
        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }

    @Override
    public final void onAudioAutoJoined() {
        Log.i("AudioCallModel", "onAudioAutoJoined: completed");
        // When tryCancelCall returns true no query is sent. Otherwise the meet id is read from
        // LiveMeetManager at this moment.
        if (!this.model.tryCancelCall(this.callback)) {
            AudioCallModel audioCallModel = this.model;
            User user = this.user;
            String meetId = LiveMeetManager.getInst().getMeetId();
            ApiCallback apiCallback = this.callback;
            InteractorFactory.getInstance().makeUserBindersInteractor().queryMeet(meetId, new QueryMeetCallback(audioCallModel, apiCallback, user));
        }
    }
}
