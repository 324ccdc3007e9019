package app.imageanalysis;

import androidx.camera.core.impl.TagBundle;

/**
 * The metadata captured with a camera frame.
 */
public interface ImageInfo {
    long getTimestamp();

    TagBundle getFrameMetadata();
}
