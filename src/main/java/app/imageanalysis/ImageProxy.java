package app.imageanalysis;

/**
 * A camera frame handed to an analyzer: its size and the metadata captured with it. Closing it
 * hands the frame's buffer back.
 */
public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    ImageInfo getMetadata();

    @Override
    void close();
}
