package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for the camera preview view of Google's CameraView library (a device: no camera
 * here). It keeps the state the callers set (facing, opened, callbacks) and tells the callbacks
 * when the camera opens and closes; it delivers no preview frames or pictures.
 */
public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /** Told when the camera opens, closes or takes a picture. */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    /** Receives the preview frames (type is the image format). */
    public interface PreviewCallback {
        void onDataAvailable(byte[] data, int type, int width, int height, int rotation);
    }

    private final ArrayList<Callback> callbacks = new ArrayList<>();
    private PreviewCallback previewCallback;
    private int facing = FACING_BACK;
    private boolean opened;
    private int displayOrientation;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (!opened) {
            opened = true;
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onCameraOpened(this);
            }
        }
    }

    public void stop() {
        if (opened) {
            opened = false;
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onCameraClosed(this);
            }
        }
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    /** The display rotation in degrees (0, 90, 180, 270), as the orientation handler reports it. */
    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
    }

    public int getDisplayOrientation() {
        return displayOrientation;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void setPreviewCallback(PreviewCallback callback) {
        this.previewCallback = callback;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }
}
