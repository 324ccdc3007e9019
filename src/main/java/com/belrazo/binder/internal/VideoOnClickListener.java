package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.mxvideo.util.MXCamerasUtil;

/**
 * Turns the clip's camera on, the front one when the device has one, and refreshes the controls.
 */
public final class VideoOnClickListener implements View.OnClickListener {
    public final PageClipController controller;

    public VideoOnClickListener(PageClipController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        int cameraId = MXCamerasUtil.getFrontCameraId();
        if (cameraId == -1) {
            cameraId = MXCamerasUtil.getBackCameraId();
        }
        // -1: no camera at all, the video stays off.
        if (cameraId == -1 || controller.panel.eventListener == null) {
            return;
        }
        controller.videoOn = true;
        // The camera id indexes VideoCaptureSource.values(), as in CameraSwitchClickListener.
        controller.panel.eventListener.onStartCamera(CameraCapture.VideoCaptureSource.values()[cameraId]);
        controller.updateControls();
    }
}
