/*
 * Takes a captured picture from the Android camera and clears flag e on the view. It then hands
 * the image bytes, with holder.c, to each CameraView callback in holder.a and restarts the
 * preview.
 */
package com.belrazo.core.internal;

import android.hardware.Camera;

import com.google.android.cameraview.CameraView;

import java.util.ArrayList;

public final class PictureTakenCallback implements Camera.PictureCallback {
    public final com.google.android.cameraview.b_2 view;

    public PictureTakenCallback(final com.google.android.cameraview.b_2 view) {
        super();
        this.view = view;
    }

    @Override // android.hardware.Camera$PictureCallback
    public final void onPictureTaken(byte[] data, Camera camera) {
        this.view.e.set(false);
        com.google.android.cameraview.c_2 holder = this.view.a;
        ArrayList callbacks = holder.a;
        // The size is read once, so the loop visits only the callbacks present when it starts.
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            ((CameraView.Callback) callbacks.get(i)).onPictureTaken(holder.c, data);
        }

        camera.cancelAutoFocus();
        // Android stops the preview after a picture is taken, so it must be restarted here for
        // frames to appear again.
        camera.startPreview();
    }
}
