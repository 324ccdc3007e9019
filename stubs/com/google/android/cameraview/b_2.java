package com.google.android.cameraview;

import android.hardware.Camera;

import com.belrazo.core.internal.PictureTakenCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the CameraView library's camera implementation over android.hardware.Camera (a
 * device): it keeps the open camera (f), the callback bridge (a) and whether a picture is being
 * taken (e); d() and a() set the preview up again when its surface changes (stop, then start it),
 * h() takes the picture, which PictureTakenCallback hands to the callbacks.
 */
public class b_2 {
    public final c_2 a;
    public final AtomicBoolean e = new AtomicBoolean(false);
    public Camera f;

    public b_2(c_2 callbacks) {
        this.a = callbacks;
    }

    /** Stops the preview before its surface is set up again. */
    public void d() {
        if (f != null) {
            f.stopPreview();
        }
    }

    /** Starts the preview with the camera's current parameters. */
    public void a() {
        if (f != null) {
            f.startPreview();
        }
    }

    /** Takes a picture unless one is already being taken. */
    public void h() {
        if (f != null && !e.getAndSet(true)) {
            f.takePicture(null, null, null, new PictureTakenCallback(this));
        }
    }
}
