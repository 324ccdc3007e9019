package com.belrazo.binder.internal;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.FileNotFoundException;

/**
 * Loading a document into a PDFView with its options: password, swiping and the listeners told
 * about a document that can't be opened and a page that can't be drawn.
 */
public final class PdfViewerSupport {
    private PdfViewerSupport() {
    }

    public static final class LoadRequest {
        public final PDFView view;
        public final SourceTypes.TypedSource source;
        public String password;
        public boolean enabled;
        public ErrorHandler errorListener;
        public PageErrorHandler pageErrorListener;

        public LoadRequest(PDFView view, SourceTypes.TypedSource source) {
            this.view = view;
            this.source = source;
        }

        public void load() {
            view.enableSwipe(enabled);
            try {
                if (source.kind != SourceTypes.KIND_FILE || source.file == null || !source.file.isFile()) {
                    throw new FileNotFoundException(String.valueOf(source.file));
                }
                view.loadFile(source.file, password, pageErrorListener == null ? null : pageErrorListener::onPageError);
            } catch (Exception e) {
                if (errorListener != null) {
                    errorListener.onError(e);
                }
            }
        }
    }
}
