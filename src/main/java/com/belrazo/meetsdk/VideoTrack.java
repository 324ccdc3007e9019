package com.belrazo.meetsdk;

import androidx.annotation.NonNull;

public interface VideoTrack {

    /**
     * Public mutable fields and no constructor. Callers read width and height directly.
     */
    static class VideoDimension {
        public int width;
        public int height;
    }

    enum VideoTrackType {
        Local,
        Remote
    }

    /**
     * Passed to attach when rendering into a view.
     */
    enum VideoQuality
    {
        Low,
        Standard,
        High,
        HD
    };

    /*
    * Get the video track sender participant.
    * */
    Participant getSender();

    /*
    * Get the video dimension.
    * */
    VideoDimension getVideoDimension();

    /*
    * Force to render to the view.
    * */
    void attach(@NonNull RenderViewGroup view,
                @NonNull VideoQuality quality);

    /*
    * Release the render to the view.
    * */
    void detach(@NonNull RenderViewGroup view);

    /*
    * Retrieve the track type.
    * */
    VideoTrackType getType();

    /*
    * Retrieve the video stuck for render.
    * */
    boolean isVideoStuck();
}
