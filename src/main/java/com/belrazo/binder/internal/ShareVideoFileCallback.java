/*
 * Receives the result of joining file share, which is the second step of sharing a video file in a
 * meeting, and then starts the video share with the details captured at construction. On success,
 * the caller's callback is wrapped with the manager in a ShareVideoCallback, so the caller hears
 * the final result from that stage. A failed join goes straight to the caller's callback, which
 * may be null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.util.Log;

public final class ShareVideoFileCallback implements ApiCallback<Void> {
    public final LiveMeetManager manager;
    public final String videoPath;
    public final String videoName;
    /**
     * videoStart and videoEnd are passed through unchanged; their order and range are not checked
     * here.
     */
    public final long videoStart;
    public final long videoEnd;
    public final String videoId;
    public final String videoTitle;
    public final long videoSize;
    public final ApiCallback callback;

    public ShareVideoFileCallback(LiveMeetManager manager, String videoPath, String videoName, long videoStart,
                                  long videoEnd, String videoId, String videoTitle, long videoSize,
                                  ApiCallback callback) {
        this.manager = manager;
        this.videoPath = videoPath;
        this.videoName = videoName;
        this.videoStart = videoStart;
        this.videoEnd = videoEnd;
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoSize = videoSize;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Void result) {
        Log.i("LiveMeetManager", "Start share video file, join file share successfully!");
        // shareVideoFile is reached only from a successful join, so this path never shares a video
        // without file share.
        this.manager.getFilePresentingProvider().shareVideoFile(this.videoPath, this.videoName, this.videoStart,
                this.videoEnd, this.videoId, this.videoTitle, this.videoSize,
                new ShareVideoCallback(this.manager, this.callback));
    }

    @Override
    public final void onFailed(SessionError error) {
        // With a null callback, the failure is only logged.
        if (this.callback != null) {
            this.callback.onFailed(error);
        }
        Log.e("LiveMeetManager",
                "start share video file failded, join file share failed and error code is " + error +
                        ", error message is " + error.getErrorMessage());
    }
}
