/*
 * One page of an open PDF. It keeps the mutex, renderer and scope handed in by PdfDocument2, a
 * bitmap flow that starts as null, and unset render-job and rendering fields.
 */
package pdf;

import android.graphics.pdf.PdfRenderer;

import fs.Intrinsics;

import kotlin.jdk7.AutoCloseableKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.Mutex;

/**
 * A single page of a PDF document; its size is read when it is created.
 */
public final class PdfPage {
    public final CoroutineScope scope;
    public final MutableStateFlow bitmapFlow;
    public final Mutex mutex;
    public final int pageIndex;
    public boolean rendering;
    public Job renderJob;
    public final Dimension size;
    public final PdfRenderer pdfRenderer;

    public PdfPage(Mutex mutex, int pageIndex, PdfRenderer pdfRenderer, CoroutineScope coroutineScope) {
        Intrinsics.f(mutex, "mutex");
        Intrinsics.f(pdfRenderer, "pdfRenderer");
        Intrinsics.f(coroutineScope, "coroutineScope");
        this.mutex = mutex;
        this.pageIndex = pageIndex;
        this.pdfRenderer = pdfRenderer;
        this.scope = coroutineScope;
        // The page stays open only long enough to read its height and width, and it is closed on
        // both paths. PdfRenderer allows one open page at a time, so leaving it open would make
        // the next PdfPage fail to open its own.
        PdfRenderer.Page page = pdfRenderer.openPage(pageIndex);
        Dimension pageSize;
        try {
            pageSize = new Dimension(page.getHeight(), page.getWidth());
        } catch (Throwable e) {
            try {
                // Closes the page, keeping the original error, and rethrows it.
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(page, e);
            }
        }
        AutoCloseableKt.closeFinally(page, null);
        this.size = pageSize;
        this.bitmapFlow = StateFlowKt.MutableStateFlow(null);
    }
}
