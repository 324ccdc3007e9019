package app.media;

/**
 * One card of a list of media items.
 */
public class CoverDownloadListener {
    public final Object item;

    public CoverDownloadListener(Object item) {
        this.item = item;
    }
}
