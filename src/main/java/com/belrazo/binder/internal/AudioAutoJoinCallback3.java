/*
 * Turns the live meet manager's audio auto-join result into calls on an ApiCallback. On success
 * the callback is completed with a null result. On failure the error is logged and the session
 * error's code and message are passed on.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class AudioAutoJoinCallback3 implements LiveMeetManager.OnAudioAutoJoinCallback {
    public final ApiCallback callback;

    public AudioAutoJoinCallback3(ApiCallback apiCallback) {
        this.callback = apiCallback;
    }

    @Override // com.belrazo.binder.ui.meet.LiveMeetManager.OnAudioAutoJoinCallback
    public final void onAudioAutoJoined() {
        Log.i("MeetSessionImpl", "joinVoIP() called success.");
        // The result is null, so callers learn only that the join succeeded.
        this.callback.onCompleted(null);
    }

    @Override // com.belrazo.binder.ui.meet.LiveMeetManager.OnAudioAutoJoinCallback
    public final void onAudioAutoJoinFailed(SessionError sessionError) {
        Log.e("MeetSessionImpl", "joinVoIP(): onError() called with: errorCode = {}, message = {}", Integer.valueOf(sessionError.getErrorCode()), sessionError.getErrorMessage());
        // The raw session error code is passed straight through, with no ErrorCodeUtils
        // conversion.
        this.callback.onError(sessionError.getErrorCode(), sessionError.getErrorMessage());
    }
}
