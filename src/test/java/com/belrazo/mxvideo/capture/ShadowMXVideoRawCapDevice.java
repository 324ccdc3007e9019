package com.belrazo.mxvideo.capture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native capture sink of libmxvideo that MXVideoRawCapDevice feeds: it keeps the
 * capture format it is told and counts the frames handed to it. Nothing is encoded or sent.
 */
@Implements(MXVideoRawCapDevice.class)
public class ShadowMXVideoRawCapDevice {
    private int width;
    private int height;
    private int frames;
    private int orientation;

    @Implementation
    protected void SetActualCaptureFormat(long pRenderer, int width, int height, int type) {
        this.width = width;
        this.height = height;
    }

    @Implementation
    protected void UpdateCaptureData(long pRenderer, byte[] data, int width, int height, int type, int orientation) {
        frames++;
        this.orientation = orientation;
    }

    @Implementation
    protected void SetScreenOrientation(long pRenderer, int orientation) {
        this.orientation = orientation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrames() {
        return frames;
    }
}
