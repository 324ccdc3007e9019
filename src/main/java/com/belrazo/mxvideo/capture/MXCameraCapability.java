package com.belrazo.mxvideo.capture;

/**
 * One capture size a camera supports, with the frame rate used for it.
 */
public class MXCameraCapability {
    public int width;
    public int height;
    public int fps;

    @Override
    public String toString() {
        return "MXCameraCapability{" + width + "x" + height + "@" + fps + "}";
    }
}
