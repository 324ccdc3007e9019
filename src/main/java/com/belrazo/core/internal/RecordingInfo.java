/*
 * Holds the width, height and frame rate of a recording as final values, with a toString that
 * prints all three.
 */
package com.belrazo.core.internal;

public final class RecordingInfo {
    public final int frameRate;
    public final int height;
    public final int width;

    public RecordingInfo(int width, int height, int frameRate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    public String toString() {
        return "RecordingInfo{width=" + this.width + ", height=" + this.height + ", frameRate=" + this.frameRate + '}';
    }
}
