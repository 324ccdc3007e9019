package screens;

import androidx.compose.runtime.Composer;

import app.download3.PdfNoticeDialogs;
import app.download3.PdfRenderConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import pdf.PdfDocumentState;

/**
 * The PDF notice screen's restart lambda (kind 1): runs PdfNoticeDialogs.showPdfNotice again with the
 * arguments it was composed with, when its scope is invalidated.
 */
public final class PdfNoticeLambda implements Function2 {
    public final PdfDocumentState pdfState;
    public final PdfRenderConfig config;
    public final Function0 onDownload;
    public final Function0 onBackPressed;
    public final Function0 onConfirm;
    public final int changed;
    public final int kind;

    public PdfNoticeLambda(PdfDocumentState pdfState, PdfRenderConfig config, Function0 onDownload, Function0 onBackPressed,
            Function0 onConfirm, int changed, int kind) {
        this.pdfState = pdfState;
        this.config = config;
        this.onDownload = onDownload;
        this.onBackPressed = onBackPressed;
        this.onConfirm = onConfirm;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedObject) {
        PdfNoticeDialogs.showPdfNotice(this.pdfState, this.config, this.onDownload, this.onBackPressed, this.onConfirm,
                (Composer) composer, androidx.compose.runtime.v_2.H(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
