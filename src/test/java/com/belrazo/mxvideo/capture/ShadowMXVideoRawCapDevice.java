package com.belrazo.mxvideo.capture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands MXVideoRawCapDevice's native methods (libmxvideo's capture sink) to CaptureSinkStandIn in stubs/.
 */
@Implements(MXVideoRawCapDevice.class)
public class ShadowMXVideoRawCapDevice {
    private final CaptureSinkStandIn sink = new CaptureSinkStandIn();

    @Implementation
    protected void SetActualCaptureFormat(long pRenderer, int width, int height, int type) {
        sink.setFormat(width, height);
    }

    @Implementation
    protected void UpdateCaptureData(long pRenderer, byte[] data, int width, int height, int type, int orientation) {
        sink.frame(orientation);
    }

    @Implementation
    protected void SetScreenOrientation(long pRenderer, int orientation) {
        sink.setOrientation(orientation);
    }
}
