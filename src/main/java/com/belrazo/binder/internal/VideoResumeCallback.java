/*
 * Handles the result of rejoining video after the app returns to the foreground. On success, if
 * the manager has flagged video to resume and still holds a capture source, it turns the user's
 * video back on and clears the flag. On failure it only logs the error code and message.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

import java.util.ArrayList;

public final class VideoResumeCallback implements ApiCallback<Void> {
    public final LiveMeetManager meetManager;

    public VideoResumeCallback(LiveMeetManager liveMeetManager) {
        this.meetManager = liveMeetManager;
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onCompleted(Void result) {
        LiveMeetManager liveMeetManager = this.meetManager;
        ArrayList arrayList = LiveMeetManager.ignoreViewNames;
        if (liveMeetManager.resumeVideoOnForeground) {
            CameraCapture.VideoCaptureSource videoCaptureSource = liveMeetManager.captureSource;
            // Without a capture source the flag stays set, so a later success can still turn the
            // video back on.
            if (videoCaptureSource != null) {
                liveMeetManager.turnOnMyVideo(videoCaptureSource, new ReopenCameraCallback());
                // The flag is cleared right after the turn-on request is made, not when that
                // request's callback reports back.
                this.meetManager.resumeVideoOnForeground = false;
            }
        }
    }

    @Override // com.belrazo.meetsdk.ApiCallback
    public final void onFailed(SessionError sessionError) {
        ArrayList arrayList = LiveMeetManager.ignoreViewNames;
        Log.e("LiveMeetManager", "joinVideo() after switching back from background, errorCode={}, errorMessage={}", Integer.valueOf(sessionError.getErrorCode()), sessionError.getErrorMessage());
    }
}
