/*
 * Turns a chosen camera option into an action on a meeting fragment: codes 101 and 102 start video
 * with the front or back camera, and 103 turns the camera off. It does nothing while the fragment
 * has no video fragment. Any other position, and a dismissal, are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.common.AbsMeetFragment;
import com.belrazo.mxvideo.util.MXCamerasUtil;

public final class CameraActionHandler implements SelectionListener {

    public final AbsMeetFragment fragment;

    public CameraActionHandler(AbsMeetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onItemSelected(int position) {
        // The video-fragment check comes before every option, so camera-off is skipped too when
        // there is no video fragment.
        if (fragment.videoFragment == null) {
            return;
        }
        switch (position) {
            case 101: {// front camera, falling back to the back camera
                int cameraId = MXCamerasUtil.getFrontCameraId();
                // If neither lookup finds a camera, the -1 result is passed on to
                // startVideoWithCamera unchanged.
                if (cameraId == -1) {
                    cameraId = MXCamerasUtil.getBackCameraId();
                }
                fragment.startVideoWithCamera(cameraId);
                break;
            }

            case 102: {// back camera
                int cameraId = MXCamerasUtil.getBackCameraId();
                fragment.startVideoWithCamera(cameraId);
                break;
            }

            case 103: {// camera off
                if (fragment.meetSession != null) {
                    fragment.meetSession.turnoffCamera();
                }
                break;
            }
        }
    }

}
