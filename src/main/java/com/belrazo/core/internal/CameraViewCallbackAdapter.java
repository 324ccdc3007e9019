/*
 * Supplies a CameraView callback that accepts the camera-opened, picture-taken and camera-closed
 * events and ignores them.
 */
package com.belrazo.core.internal;

import com.google.android.cameraview.CameraView;

public final class CameraViewCallbackAdapter extends CameraView.Callback
{
    @Override
    public void onCameraOpened(CameraView cameraView) {}

    @Override
    public void onPictureTaken(CameraView cameraView, byte[] imageData) {}

    @Override
    public void onCameraClosed(CameraView cameraView) {}
}
