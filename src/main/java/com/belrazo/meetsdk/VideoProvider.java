package com.belrazo.meetsdk;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The video component, delivered through the callback of MxSession.joinVideo.
 */
public interface VideoProvider {

    interface OnVideoEventListener {
        void onVideoTrackAdded(VideoProvider videoProvider, VideoTrack videoTrack);

        void onVideoTrackRemoved(VideoProvider videoProvider, VideoTrack videoTrack);

        void onActiveSpeakerVideoTrackChanged(VideoProvider videoProvider, VideoTrack videoTrack);

        void onSpotlightVideoTrackChanged(VideoProvider videoProvider, VideoTrack videoTrack);

        void onVideoTrackDimensionChanged(VideoProvider videoProvider, VideoTrack videoTrack,
                                          VideoTrack.VideoDimension videoDimension);

        void onVideoTrackStuckStatusChanged(VideoProvider videoProvider, VideoTrack videoTrack, boolean isStuck);

        void onVideoDisconnected(VideoProvider videoProvider, SessionError error);
    }

    CameraCapture getCameraCapture();

    List<VideoTrack> getVideoTracks();

    VideoTrack getSpotlightVideoTrack();

    void setSpotlightVideoTrack(@Nullable VideoTrack track, @Nullable ApiCallback<Void> callback);

    void quitVideo(@Nullable ApiCallback<Void> callback);
}
