/*
 * Holds the state of a PDF viewer: the open document, error text, zoom, gesture mode, list scroll
 * state and offset, and the receiver, service intent and cached file tied to a download. A path
 * arrives through onFileSelected, and loadDocument opens it and publishes it through document and
 * loadedFlow. The scroll helpers turn page sizes into pixel positions by scaling each page to the
 * viewport width. close undoes all of this in turn.
 */
package pdf;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import androidx.compose.runtime.v_2;

import app.bridge2.DownloadCallback;
import app.settings2.I18nHolder;

import com.sc.next.android.pdf.download.DownloadResultBroadcast;

import fs.Intrinsics;

import hs.AckMapper;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.List;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PdfDocumentState implements DownloadCallback {
    public final Context context;
    public boolean downloading;
    public DownloadResultBroadcast downloadReceiver;
    public Intent serviceIntent;
    public final AckMapper source;
    public final MutableState document;
    public final MutableState gestureMode;
    public final MutableState errorMessage;
    public final LazyListState scrollState;
    public final MutableFloatState zoom;
    public final MutableState fitToScreen;
    public final MutableState scrollOffset;
    public final MutableState currentFile;
    public File cachedFile;
    /**
     * True after a successful load, and false again after close.
     */
    public final MutableStateFlow loadedFlow;

    public PdfDocumentState(AckMapper source, Context context) {
        // Starting state: no document, error or file; zoom 1.0; fit-to-screen on; DoubleTap
        // gestures; the list at item 0, offset 0.
        GestureMode mode = GestureMode.DoubleTap;
        Intrinsics.f(context, "context");
        this.source = source;
        this.context = context;
        this.scrollState = new LazyListState(0, 0);
        this.loadedFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.fitToScreen = v_2.x(true);
        this.gestureMode = v_2.x(mode);
        this.document = v_2.x(null);
        this.errorMessage = v_2.x(null);
        this.zoom = v_2.t(1.0F);
        // x and y of a zero offset packed into one long
        long packedOffset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
        this.scrollOffset = v_2.x(PdfStateSupport.offset(packedOffset));
        this.currentFile = v_2.x(null);
    }

    /**
     * The message argument is ignored; the error is cleared in every case.
     */
    @Override
    public void clearError(String message) {
        this.errorMessage.setValue(null);
    }

    @Override
    public void onFileSelected(String path) {
        // Only a URL source gets its file recorded, and that is what makes close delete it. Local
        // and base64 inputs stay on disk.
        if (this.source instanceof UrlSource) {
            this.cachedFile = new File(path);
        }

        this.loadDocument(path);
    }

    @Override
    public void showLoadError() {
        String message = I18nHolder.manager.translate("pdfRender.error.failedToLoad");
        this.errorMessage.setValue(message);
    }

    /**
     * Sums each page's height scaled to the viewport width. The result is the total content height
     * in pixels, not a fraction, and it is 0 with no document or no pages.
     */
    public final int getLoadedProgress() {
        PdfDocument2 value = (PdfDocument2) this.document.getValue();
        if (value == null) {
            return 0;
        } else if (this.getPageCount() == 0) {
            return 0;
        } else {
            int width = PdfStateSupport.viewportWidth(this.scrollState.getLayoutInfo());
            int pageCount = this.getPageCount();

            int total = 0;
            for (int i = 0; i < pageCount; ++i) {
                Dimension size = ((PdfPage) value.pages.get(i)).size;
                // Example: a viewport 1080 wide and a page 800 wide by 1000 tall give 1080 * 1.25
                // = 1350 px. Each page is truncated on its own before being added.
                total += (int) ((float) width * ((float) size.height / (float) size.width));
            }

            return total;
        }
    }

    public final int getPageCount() {
        PdfDocument2 value = (PdfDocument2) this.document.getValue();
        return value != null ? value.renderer.getPageCount() : 0;
    }

    public final float getZoom() {
        return this.zoom.getFloatValue();
    }

    /**
     * Returns a pixel position, not a page index: the scaled heights of all pages before the first
     * visible item, plus the first visible item's scroll offset. It is 0 with no document, no pages or nothing visible.
     */
    public final int getCurrentPage() {
        PdfDocument2 value = (PdfDocument2) this.document.getValue();
        int offset = 0;
        if (value != null && this.getPageCount() != 0) {
            LazyListState state = this.scrollState;
            LazyListLayoutInfo layoutInfo = state.getLayoutInfo();
            Object visibleItems = layoutInfo.getVisibleItemsInfo();
            if (!((List) visibleItems).isEmpty()) {
                // Only the pages before the first visible item are summed; when that item is index
                // 0, the result is just its scroll offset.
                int firstIndex = ((LazyListItemInfo) CollectionsKt.first((List) visibleItems)).getIndex();
                if (firstIndex > 0 && !((Collection) visibleItems).isEmpty()) {
                    int width = PdfStateSupport.viewportWidth(layoutInfo);
                    int total = 0;
                    for (int i = 0; i < firstIndex; ++i) {
                        // List indexes past the page count add nothing.
                        if (i < this.getPageCount()) {
                            Dimension size = ((PdfPage) value.pages.get(i)).size;
                            total += (int) ((float) width * ((float) size.height / (float) size.width));
                        }
                    }
                    offset = total;
                }
                // Example: width 1080 and two earlier 800x1000 pages give 2 * 1350 = 2700; a
                // first-item offset of 300 then returns 3000.
                return state.getFirstVisibleItemScrollOffset() + offset;
            }
        }
        return 0;
    }

    public final boolean isNearEnd() {
        if (this.getPageCount() != 0) {
            LazyListState state = this.scrollState;
            Object visibleItems = state.getLayoutInfo().getVisibleItemsInfo();
            if (!((List) visibleItems).isEmpty()) {
                LazyListItemInfo last = (LazyListItemInfo) CollectionsKt.lastOrNull((List) visibleItems);
                // The last visible item must be at or past the last page index; an earlier page
                // never counts as near the end.
                if (last != null && last.getIndex() >= this.getPageCount() - 1) {
                    int itemEnd = last.getOffset() + last.getSize();
                    // the last page ends at most 10 px past the viewport end
                    if (state.getLayoutInfo().getViewportEndOffset() - itemEnd >= -10) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Takes an x/y pair packed into one long, in the same layout the constructor builds, and
     * stores the converted offset.
     */
    public final void setScrollOffset(long packedOffset) {
        Object offset = PdfStateSupport.offset(packedOffset);
        this.scrollOffset.setValue(offset);
    }

    /**
     * Works in two stages. If releasing or clearing the document throws, the error is printed and
     * the rest is skipped, leaving the receiver, service and cached file untouched.
     */
    public final void close() {
        MutableState document = this.document;
        DownloadResultBroadcast receiver;
        try {
            PdfDocument2 value = (PdfDocument2) document.getValue();
            if (value != null) {
                PdfStateSupport.release(value);
            }

            document.setValue(null);
            receiver = this.downloadReceiver;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }

        Context context = this.context;
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }

            Intent intent = this.serviceIntent;
            if (intent != null) {
                context.stopService(intent);
            }

            this.loadedFlow.setValue(Boolean.FALSE);
            File file = this.cachedFile;
            if (file != null) {
                // A failure while deleting is caught here, so the cached file and downloading flag
                // below are still reset.
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Throwable throwable) {
                    a.a_2.i(throwable);
                }
            }

            this.cachedFile = null;
            this.downloading = false;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * On success it publishes the document, clears any error and sets loadedFlow true. Only
     * IOException becomes the translated error text; other exceptions leave this method.
     */
    public final void loadDocument(String path) {
        MutableState errorMessage = this.errorMessage;

        try {
            File file = new File(path);
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, 268435456);
            // Set before parsing, so it still names the file when the document then fails to open.
            this.currentFile.setValue(file);
            PdfDocument2 pdfDocument;
            try {
                pdfDocument = new PdfDocument2(descriptor);
            } catch (Exception error) {
                // Nothing else holds the descriptor if the document cannot be built, so it is
                // closed here before the error goes on to the outer handler.
                descriptor.close();
                throw error;
            }
            this.document.setValue(pdfDocument);
            errorMessage.setValue(null);
            this.loadedFlow.setValue(Boolean.TRUE);
        } catch (IOException exception) {
            exception.printStackTrace();
            String message = I18nHolder.manager.translate("pdfRender.error.failedToLoad");
            errorMessage.setValue(message);
        }
    }
}
