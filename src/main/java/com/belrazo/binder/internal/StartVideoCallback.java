package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;
import com.belrazo.meetsdk.CameraCapture;

/**
 * Second step of starting video before the video session is joined: once the join succeeds, the
 * camera of the given capture source is turned on and the result goes to the callback.
 */
public final class StartVideoCallback implements ApiCallback<Void> {
    public final LiveMeetManager manager;
    public final int captureSource;
    public final ApiCallback<Void> callback;

    public StartVideoCallback(LiveMeetManager manager, int captureSource, ApiCallback<Void> callback) {
        this.manager = manager;
        this.captureSource = captureSource;
        this.callback = callback;
    }

    @Override
    public void onCompleted(Void result) {
        Log.i("LiveMeetManager", "startVideo: video joined, turning on the camera.");
        manager.turnOnMyVideo(CameraCapture.VideoCaptureSource.values()[captureSource], callback);
    }

    @Override
    public void onFailed(SessionError error) {
        Log.e("LiveMeetManager", "startVideo: join video failed, error={}", error);
        if (callback != null) {
            callback.onFailed(error);
        }
    }
}
