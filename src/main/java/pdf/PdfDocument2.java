/*
 * Opens a PdfRenderer on the descriptor and builds one PdfPage per page up front. Every page
 * shares the same renderer, mutex and coroutine scope. PdfDocumentState holds the result and reads
 * page sizes and the renderer's page count from it.
 */
package pdf;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class PdfDocument2 {
    public final ParcelFileDescriptor descriptor;
    public final Mutex mutex;
    public final ArrayList pages;
    public final CoroutineScope scope;
    public final PdfRenderer renderer;

    public PdfDocument2(ParcelFileDescriptor descriptor) throws IOException {
        this.descriptor = descriptor;
        this.mutex = MutexKt.Mutex(false);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        // The Default dispatcher is combined with a SupervisorJob, so a failing child coroutine in
        // this scope does not cancel its siblings.
        this.scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        this.renderer = new PdfRenderer(this.descriptor);
        int pageCount = renderer.getPageCount();
        ArrayList pageList = new ArrayList(pageCount);

        // Each PdfPage opens and closes its page to read the size, so construction visits every
        // page once, in order. An error from any page escapes this constructor.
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
