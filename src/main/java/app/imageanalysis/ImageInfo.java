package app.imageanalysis;

/**
 * The metadata captured with a camera frame.
 */
public interface ImageInfo {
    long getTimestamp();
}
