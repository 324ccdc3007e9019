/*
 * Immutable width, height and frame-rate triple whose toString labels it "RecordingInfo". For
 * example, (1280, 720, 30) prints RecordingInfo{width=1280, height=720, frameRate=30}.
 */
package com.belrazo.core.internal;

public final class RecordingInfo2 {
    public final int width;
    public final int height;
    public final int frameRate;

    public RecordingInfo2(int width2, int height2, int frameRate2) {
        this.width = width2;
        this.height = height2;
        this.frameRate = frameRate2;
    }

    @Override
    public String toString() {
        return "RecordingInfo{width=" + this.width + ", height=" + this.height + ", frameRate=" + this.frameRate + '}';
    }
}
