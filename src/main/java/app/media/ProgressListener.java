package app.media;

/**
 * Told how far an item has played.
 */
public interface ProgressListener {
    void onProgress(Object source, CoverDownloadListener item, ProgressState state);
}
