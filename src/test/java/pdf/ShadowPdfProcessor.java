package pdf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands PdfProcessor's calls (PdfRenderer's engine, native pdfium, which the JVM host can't load) to
 * the PDF engine's stand-in, PdfEngineStandIn in stubs/.
 */
@Implements(value = PdfProcessor.class, isInAndroidSdk = false)
public class ShadowPdfProcessor {
    private PdfEngineStandIn engine;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        try {
            engine = new PdfEngineStandIn(input, params == null ? null : params.getPassword());
        } catch (PdfEngineStandIn.PasswordException e) {
            // as the platform's renderer refuses a document it can't open without its password
            throw new SecurityException(e.getMessage());
        }
    }

    @Implementation
    protected int getNumPages() {
        return engine.pageCount();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return engine.pageWidth(index);
    }

    @Implementation
    protected int getPageHeight(int index) {
        return engine.pageHeight(index);
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean forPrinting) {
        engine.render(index, bitmap);
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected boolean scaleForPrinting() {
        return false;
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        engine = null;
    }
}
