package app.imageanalysis;

import android.graphics.Matrix;

import androidx.camera.core.impl.TagBundle;

/**
 * The metadata handed to an analyzer with a frame: the capture's tags and timestamp, the rotation
 * the analyzer should apply, and the sensor-to-buffer transform. Fixed at construction.
 */
public final class FrameInfo implements ImageInfo {
    public final TagBundle frameMetadata;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransform;

    public FrameInfo(TagBundle frameMetadata, long timestamp, int rotationDegrees, Matrix sensorToBufferTransform) {
        this.frameMetadata = frameMetadata;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.sensorToBufferTransform = sensorToBufferTransform;
    }

    @Override // app.imageanalysis.ImageInfo
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override // app.imageanalysis.ImageInfo
    public final TagBundle getFrameMetadata() {
        return this.frameMetadata;
    }
}
