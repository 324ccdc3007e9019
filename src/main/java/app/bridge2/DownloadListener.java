package app.bridge2;

/**
 * Hears how DownloadService's request ended (DelegatingHandler kind 0 turns each call into the
 * service's status broadcast): onError carries the saved file's path (status 1, the viewer loads
 * it), onSuccess reports a failed download (status 2, the viewer shows its load error), onCancel a
 * cancelled one with its message (status 3, the viewer clears its error).
 */
public interface DownloadListener {
    void onSuccess();

    void onCancel(String message);

    void onError(String errorMessage);
}
