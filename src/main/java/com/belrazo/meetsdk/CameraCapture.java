package com.belrazo.meetsdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CameraCapture {

    /**
     * value is the int code of the source: Back is 0, Front is 1. getValue returns the same field.
     */
    enum VideoCaptureSource {
        Back(0), Front(1);

        public final int value;

        private VideoCaptureSource(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    };

    /**
     * turn on camera,this will start video capture
     */
    void switchOnCamera(@NonNull VideoCaptureSource source, @Nullable ApiCallback<Void> callback);

    /**
     * turn off camera, this will stop video capture
     */
    void switchOffCamera(@Nullable ApiCallback<Void> callback);

    /**
     * get current capture source
     */
    VideoCaptureSource getCaptureSource();

    /**
     * The returned track's type is meant to be VideoTrackType.Local.
     */
    VideoTrack getLocalVideoTrack();
}
