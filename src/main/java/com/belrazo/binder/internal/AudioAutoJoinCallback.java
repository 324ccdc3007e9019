/*
 * Handles the result of an automatic audio join for a meet and reports it through an ApiCallback.
 * On failure it logs the error and, when a callback is present, forwards the session error's code
 * and message; it then asks LiveMeetManager to leave or end the meet. On success it wraps the
 * meet's user binder in a MeetSessionImpl and a MeetCallSession and completes the callback, unless
 * the model's tryCancelCall returns true.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.mxaudio.AudioCallModel;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.meet.impl.MeetImpl;
import com.belrazo.sdk.meet.impl.MeetSessionImpl;
import com.belrazo.sdk.meet.model.Meet;
import com.belrazo.util.Log;

public final class AudioAutoJoinCallback implements LiveMeetManager.OnAudioAutoJoinCallback {
    public final Meet meet;
    public final AudioCallModel model;
    public final ApiCallback callback;

    public AudioAutoJoinCallback(AudioCallModel model, ApiCallback callback, Meet meet) {
        this.model = model;
        this.callback = callback;
        this.meet = meet;
    }

    @Override
    public void onAudioAutoJoinFailed(SessionError sessionError) {
        Log.e("AudioCallModel", "onAudioAutoJoinFailed: err", sessionError);
        if (this.callback != null) {
            this.callback.onError(sessionError.getErrorCode(), sessionError.getErrorMessage());
        }

        LiveMeetManager.getInst().leaveOrEndMeet(null);
    }

    @Override
    public void onAudioAutoJoined() {
        Log.i("AudioCallModel", "onAudioAutoJoined");
        // A true result from tryCancelCall means the join is not reported as completed.
        if (!this.model.tryCancelCall(this.callback)) {
            MeetSessionImpl session = new MeetSessionImpl(((MeetImpl) meet).getUserBinder());
            MeetCallSession callSession = new MeetCallSession(null, meet, session, null);
            this.callback.onCompleted(callSession);
        }
    }
}
