package pdf;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands PdfiumCore's native calls (pdfium-android's libjniPdfium, which the JVM host can't load) to the
 * PDF engine's stand-in, PdfEngineStandIn in stubs/. The descriptor number the library reads from the
 * platform's FileDescriptor is, here, the number the opened descriptor is kept under.
 */
@Implements(value = PdfiumCore.class, isInAndroidSdk = false)
public class ShadowPdfiumCore {
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, ParcelFileDescriptor> DESCRIPTORS = new ConcurrentHashMap<>();
    private static final Map<Long, PdfEngineStandIn> DOCUMENTS = new ConcurrentHashMap<>();
    /** A page handle: its document's engine and its index. */
    private static final Map<Long, Object[]> PAGES = new ConcurrentHashMap<>();

    @Implementation
    protected static int getNumFd(ParcelFileDescriptor fd) {
        long handle = HANDLES.incrementAndGet();
        DESCRIPTORS.put(handle, fd);
        return (int) handle;
    }

    @Implementation
    protected long nativeOpenDocument(int fd, String password) throws IOException {
        long handle = HANDLES.incrementAndGet();
        try {
            DOCUMENTS.put(handle, new PdfEngineStandIn(DESCRIPTORS.remove((long) fd), password));
        } catch (PdfEngineStandIn.PasswordException e) {
            throw new PdfPasswordException(e.getMessage());
        }
        return handle;
    }

    @Implementation
    protected void nativeCloseDocument(long document) {
        DOCUMENTS.remove(document);
    }

    @Implementation
    protected int nativeGetPageCount(long document) {
        return DOCUMENTS.get(document).pageCount();
    }

    @Implementation
    protected long nativeLoadPage(long document, int index) {
        long handle = HANDLES.incrementAndGet();
        PAGES.put(handle, new Object[] {DOCUMENTS.get(document), index});
        return handle;
    }

    @Implementation
    protected void nativeClosePage(long page) {
        PAGES.remove(page);
    }

    @Implementation
    protected int nativeGetPageWidthPoint(long page) {
        return ((PdfEngineStandIn) PAGES.get(page)[0]).pageWidth((Integer) PAGES.get(page)[1]);
    }

    @Implementation
    protected int nativeGetPageHeightPoint(long page) {
        return ((PdfEngineStandIn) PAGES.get(page)[0]).pageHeight((Integer) PAGES.get(page)[1]);
    }

    @Implementation
    protected void nativeRenderPageBitmap(long page, Bitmap bitmap, int dpi, int startX, int startY, int width,
                                          int height, boolean annotations) {
        ((PdfEngineStandIn) PAGES.get(page)[0]).render((Integer) PAGES.get(page)[1], bitmap);
    }
}
