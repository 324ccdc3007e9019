package com.belrazo.binder.ui.clip;

import android.graphics.Bitmap;
import android.view.View;
import com.google.android.cameraview.CameraView;

/**
 * Records a clip of a view (with the camera picture when there is one) to a video file.
 */
public interface BelrazoClipClient {

    /**
     * Told how recording goes; onCreateVideoWatermark returns the watermark for a frame, or null.
     */
    interface OnRecordListener {
        void onRecordStarted();

        void onRecordStopped(String filePath, long startTime);

        void onRecordError();

        void onRecordPaused();

        void onRecordResumed();

        Bitmap onCreateVideoWatermark(Bitmap frame);
    }

    long getRecordingFileSize();

    boolean isRecordingStarted();

    void pauseRecording();

    void resumeRecording();

    void setCameraView(CameraView view);

    void setOnRecordListener(OnRecordListener l);

    void setRecordedView(View view);

    void startRecording(String filePath);

    void stopRecording();

    boolean isRecordingPaused();
}
