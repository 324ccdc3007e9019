/*
 * Receives the result of joining a meet for an audio call model. A successful join is logged and
 * the caller's ApiCallback is passed to the model's tryCancelCall. A failed join is logged and
 * forwarded unchanged to that callback, and a personal-room join is ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.mxaudio.AudioCallModel;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

public final class AudioCallJoinCallback implements LiveMeetManager.OnMeetJoinCallback {
    public final AudioCallModel model;
    public final ApiCallback callback;

    public AudioCallJoinCallback(AudioCallModel model, ApiCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public final void onMeetJoined(String meetId) {
        Log.i("AudioCallModel", "joinCall() success.");
        model.tryCancelCall(callback);
    }

    @Override
    public final void onMeetJoinFailed(int errCode, String errMsg) {
        Log.e("AudioCallModel", "joinCall: errCode={}, errMsg={}", errCode, errMsg);
        // The callback is optional, so a null one silently drops the error, while the success path
        // passes it on even when it is null.
        if (callback != null) {
            callback.onError(errCode, errMsg);
        }
    }

    @Override
    public final void onPersonalRoomJoined(MeetHostState hostState) {

    }
}
