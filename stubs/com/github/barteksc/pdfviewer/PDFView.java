package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.IOException;

/*
 * Stand-in for the PDF view of android-pdf-viewer (com.github.barteksc, not served; its pdfium
 * renderer is native). Shows the pages of a PDF file one under another, each rendered to a bitmap
 * by the platform's own PdfRenderer at the view's width.
 */
public class PDFView extends ScrollView {

    /** Told about a page that could not be rendered; the other pages are still shown. */
    public interface PageErrorListener {
        void onPageError(int page, Throwable error);
    }

    private final LinearLayout pagesLayout;
    private boolean swipeEnabled = true;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        addView(pagesLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** With swiping off the pages don't scroll. */
    public void enableSwipe(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }

    /**
     * Replaces what is shown with the pages of the file (password may be null). Returns the page
     * count. Throws when the file can't be opened as a PDF.
     */
    public int loadFile(File file, String password, PageErrorListener pageErrorListener) throws IOException {
        pagesLayout.removeAllViews();
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = null;
        try {
            renderer = password == null
                    ? new PdfRenderer(descriptor)
                    : new PdfRenderer(descriptor, new LoadParams.Builder().setPassword(password).build());
            int count = renderer.getPageCount();
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < count; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, Math.round((float) width * page.getHeight() / Math.max(1, page.getWidth())));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView pageView = new ImageView(getContext());
                    pageView.setAdjustViewBounds(true);
                    pageView.setImageBitmap(bitmap);
                    pagesLayout.addView(pageView, new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } catch (RuntimeException e) {
                    if (pageErrorListener != null) {
                        pageErrorListener.onPageError(i, e);
                    }
                }
            }
            return count;
        } finally {
            if (renderer != null) {
                renderer.close();
            } else {
                descriptor.close();
            }
        }
    }

    public int getPageCount() {
        return pagesLayout.getChildCount();
    }
}
