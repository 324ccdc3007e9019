package com.belrazo.binder.ui.clip;

import android.view.View;
import com.google.android.cameraview.CameraView;

public interface BelrazoClipClient {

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
