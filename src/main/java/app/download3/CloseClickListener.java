package app.download3;

import androidx.compose.runtime.DisposableEffectResult;

import pdf.PdfDocumentState;

/**
 * What the PDF viewer's load effect (DownloadEffect kind 0) leaves to run when the viewer leaves:
 * with closeOnDispose the document state is closed (document released, download receiver and
 * service stopped, cached file deleted); otherwise the state's owner closes it.
 */
public final class CloseClickListener implements DisposableEffectResult {
    public final PdfDocumentState state;
    public final boolean closeOnDispose;

    public CloseClickListener(PdfDocumentState state, boolean closeOnDispose) {
        this.state = state;
        this.closeOnDispose = closeOnDispose;
    }

    @Override
    public void dispose() {
        if (this.closeOnDispose) {
            this.state.close();
        }
    }
}
