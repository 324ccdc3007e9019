package app.bridge2;

/**
 * What a download's status broadcast reports to the one waiting for the file
 * (com.sc.next.android.pdf.download.DownloadResultBroadcast; the PDF viewer's PdfDocumentState).
 */
public interface DownloadCallback {
    void clearError(String message);

    void onFileSelected(String path);

    void showLoadError();
}
