/*
 * Connects the start of a live meet to an audio call. On failure it logs the error code and
 * message and passes them to the caller's callback, if there is one. On success it hands that same
 * callback to the audio call model's tryCancelCall. It then copies the config's audio and video
 * switches into the meet, when a config was given.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.CallModel;
import com.belrazo.binder.ui.call.mxaudio.AudioCallModel;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.util.Log;

/**
 * Holds the model, callback and config given when the meet start is requested, so either result
 * can be sent back to the right call.
 */
public final class AudioCallStartListener implements LiveMeetManager.OnMeetStartCallback {
    public final CallModel.CallConfig config;
    public final ApiCallback callback;
    public final AudioCallModel model;

    public AudioCallStartListener(AudioCallModel m, ApiCallback cb, CallModel.CallConfig c) {
        model = m;
        callback = cb;
        config = c;
    }

    @Override
    public final void onMeetStartFailed(int errCode, String errMsg) {
        Log.e("AudioCallModel", "onMeetStartFailed: errCode={}, errMsg={}", errCode, errMsg);
        ApiCallback cb = callback;
        // The callback may be null, and then a failure is only logged.
        if (cb != null) {
            cb.onError(errCode, errMsg);
        }
    }

    @Override
    public final void onMeetStarted(String meetId) {
        Log.i("AudioCallModel", "onMeetStarted: completed");
        AudioCallModel m = model;
        ApiCallback cb = callback;
        // The callback goes to tryCancelCall before the meet flags are set, so that call sees the
        // meet before its flags change.
        m.tryCancelCall(cb);
        // With no config, the meet's audio and video flags stay as they are.
        if (config != null) {
            LiveMeetManager.getInst().setMeetFlags(config.isAudioOn, config.isVideoOn);
        }
    }
}
