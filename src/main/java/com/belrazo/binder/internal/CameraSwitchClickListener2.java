package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.mxvideo.util.MXCamerasUtil;
import com.belrazo.util.Log;

/**
 * Starts the camera on the side panel.frontCamera selects, or switches an attached preview to it.
 */
public final class CameraSwitchClickListener2 implements View.OnClickListener {
    public final PageClipController panel;

    public CameraSwitchClickListener2(PageClipController panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        int cameraId;
        if (panel.frontCamera) {
            cameraId = MXCamerasUtil.getFrontCameraId();
        } else {
            cameraId = MXCamerasUtil.getBackCameraId();
        }
        // Fall back to the other camera when the requested one is missing
        if (cameraId == -1) {
            if (panel.frontCamera) {
                cameraId = MXCamerasUtil.getBackCameraId();
            } else {
                cameraId = MXCamerasUtil.getFrontCameraId();
            }
            // The flag flips only on fallback, so it keeps naming the side actually in use.
            panel.frontCamera = !panel.frontCamera;
        }
        // Still -1 means neither camera exists; this is only logged.
        if (cameraId == -1) {
            Log.i("PageDetailActionPanel", "startPreview failed, camera is unavailable");
        } else {
            boolean cameraViewAttached = panel.cameraView != null && panel.cameraView.getParent() != null;
            // An attached preview only changes facing; otherwise a new camera starts, minimized
            // only when allowed and the camera is not in full-screen mode.
            if (cameraViewAttached) {
                panel.cameraView.setFacing(cameraId);
            } else if (panel.cameraMinimizable && !panel.fullscreenCamera) {
                // cameraId indexes VideoCaptureSource.values(), so the enum order must match the
                // ids MXCamerasUtil returns.
                panel.panel.eventListener.onStartCamera(CameraCapture.VideoCaptureSource.values()[cameraId]);
            } else {
                panel.panel.eventListener.onStartFullScreenCamera(CameraCapture.VideoCaptureSource.values()[cameraId]);
            }
        }
    }

}
