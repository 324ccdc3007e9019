package pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;

import qs.f0_2;
import qs.m1_2;
import qs.w_2;

public final class PdfDocument2 {
    public final ParcelFileDescriptor descriptor;
    public final ys.c_2 mutex;
    public final ArrayList pages;
    public final vs.d_2 scope;
    public final PdfRenderer renderer;

    /**
     * Construction opens every page once to record its size, so the cost grows with the page
     * count.
     */
    public PdfDocument2(ParcelFileDescriptor descriptor) throws IOException {
        this.descriptor = descriptor;
        this.mutex = ys.d_2.a();
        xs.e_2 dispatcher = f0_2.a;
        m1_2 job = w_2.c();
        // Every page gets this one scope, so work for a document runs under a single job.
        this.scope = w_2.b(iw.c_2.x(dispatcher, job));
        // Opening the renderer throws IOException for a file it cannot read, and the exception
        // reaches the caller.
        this.renderer = new PdfRenderer(this.descriptor);
        int pageCount = renderer.getPageCount();
        ArrayList pageList = new ArrayList(pageCount);

        for (int i = 0; i < pageCount; i = i + 1) {
            pageList.add(new PdfPage(this.mutex, i, this.renderer, this.scope));
        }

        pages = pageList;
        int size = pages.size();
        for (int i = 0; i < size; i++) {
            int height = ((PdfPage) pages.get(i)).size.height;
        }
    }
}
