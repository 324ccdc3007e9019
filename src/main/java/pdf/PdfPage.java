package pdf;

import android.graphics.pdf.PdfRenderer;

import fs.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import qs.z_2;

import ts.k0_2;
import ts.t0_2;

/**
 * A single page of a PDF document; its size is read when it is created.
 */
public final class PdfPage {
    public final u_2 scope;
    public final t0_2 bitmapFlow;
    public final ys.a_2 mutex;
    public final int pageIndex;
    public boolean rendering;
    public z_2 renderJob;
    public final Dimension size;
    public final PdfRenderer pdfRenderer;

    /**
     * All pages of one document share one mutex, renderer and scope.
     */
    public PdfPage(ys.c_2 mutex, int pageIndex, PdfRenderer pdfRenderer, vs.d_2 coroutineScope) {
        Intrinsics.f(mutex, "mutex");
        Intrinsics.f(pdfRenderer, "pdfRenderer");
        Intrinsics.f(coroutineScope, "coroutineScope");
        this.mutex = mutex;
        this.pageIndex = pageIndex;
        this.pdfRenderer = pdfRenderer;
        this.scope = coroutineScope;
        // PdfRenderer allows only one open page at a time, so the page is opened just long enough
        // to read its size.
        PdfRenderer.Page page = pdfRenderer.openPage(pageIndex);
        Dimension pageSize;
        try {
            pageSize = new Dimension(page.getHeight(), page.getWidth());
        } catch (Throwable e) {
            try {
                // Rethrows the original error after passing it, with the page, to iw.c_2.j.
                throw e;
            } finally {
                iw.c_2.j(page, e);
            }
        }
        iw.c_2.j(page, null);
        this.size = pageSize;
        // The bitmap flow starts at null, before any render.
        this.bitmapFlow = k0_2.b(null);
    }
}
