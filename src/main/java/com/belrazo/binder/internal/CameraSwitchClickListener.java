package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.mxvideo.util.MXCamerasUtil;
import com.belrazo.util.Log;

public final class CameraSwitchClickListener implements View.OnClickListener {
    public final PageClipController panel;

    public CameraSwitchClickListener(PageClipController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The target is picked from the current flag before the flag flips. If frontCamera is true
        // (the front one shows), the back camera id is used.
        int targetCamera = panel.frontCamera ? MXCamerasUtil.getBackCameraId() :
                MXCamerasUtil.getFrontCameraId();
        // -1 means no such camera; the flag is left unchanged and nothing switches.
        if (targetCamera == -1) {
            Log.d("PageDetailActionPanel",
                    "ClipActionPanel: switch camera failed: no alternative camera");
            return;
        }

        panel.frontCamera = !panel.frontCamera;
        if (panel.cameraOpened && panel.cameraView != null &&
                panel.cameraView.getParent() != null) {
            panel.cameraView.setFacing(targetCamera);
        } else {
            // The camera id is used as an index into VideoCaptureSource.values(), so it must be a
            // valid index there.
            panel.panel.eventListener.onSwitchCamera(
                    CameraCapture.VideoCaptureSource.values()[targetCamera]);
        }
    }
}
