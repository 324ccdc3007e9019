/*
 * Captures a camera view's geometry at construction time: its size, its facing and its on-screen
 * position. It also holds mutable bitmap fields for a captured frame. cameraValid is true when the
 * camera is open and at least as wide and tall as the recorded view, which is the inverse of the
 * test that makes CaptureRunnable capture the recorded view instead.
 */
package com.belrazo.core.internal;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.belrazo.binder.ui.clip.BelrazoClipClientImplForL;

public final class CameraBitmapInfo {
    public Bitmap bitmap;
    public int bitmapHeight;
    public int bitmapWidth;
    public int rotate;

    public final int viewHeight;
    public final int viewWidth;
    public final int facing;
    public final boolean cameraValid;

    /**
     * Filled by getLocationOnScreen with the x and y of the camera view's top-left corner on
     * screen.
     */
    public final int[] viewPosition = new int[2];

    public CameraBitmapInfo(BelrazoClipClientImplForL clientImplForL, CameraView cameraView) {
        View recordedView = clientImplForL.recordedView;
        this.cameraValid = cameraView != null &&
                recordedView != null &&
                cameraView.isCameraOpened() &&
                cameraView.getWidth() >= recordedView.getWidth() &&
                cameraView.getHeight() >= recordedView.getHeight();
        // These calls dereference cameraView directly, so the constructor needs a non-null camera
        // view.
        this.facing = cameraView.getFacing();
        this.viewHeight = cameraView.getHeight();
        this.viewWidth = cameraView.getWidth();
        cameraView.getLocationOnScreen(viewPosition);
    }

    @Override
    public String toString() {
        return "CameraBitmapInfo=[bitmap=" + bitmap +
                ", bitmapHeight=" + bitmapHeight +
                ", bitmapWidth=" + bitmapWidth +
                ", rotate=" + rotate +
                ", viewHeight=" + viewHeight +
                ", viewWidth=" + viewWidth +
                ", viewPosition=" + viewPosition[0] + "-" + viewPosition[1] +
                ", facing=" + facing +
                "]";
    }
}
