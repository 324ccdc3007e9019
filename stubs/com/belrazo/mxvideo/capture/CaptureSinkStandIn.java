package com.belrazo.mxvideo.capture;

/**
 * Stands in for the native capture sink of libmxvideo that MXVideoRawCapDevice feeds (the tests'
 * ShadowMXVideoRawCapDevice hands its native methods to it): it keeps the capture format it is
 * told and counts the frames handed to it. Nothing is encoded or sent.
 */
public final class CaptureSinkStandIn {
    private int width;
    private int height;
    private int frames;
    private int orientation;

    public void setFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void frame(int orientation) {
        frames++;
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
