/*
 * Shows a PDF page as the background of the inherited annotation view by rendering it to a bitmap
 * on a PdfBitmapRenderTask. On attach the tagged BinderPage goes to the presenter, which calls
 * showBackground when its page is updated; that opens the file in the pdfium reader and renders at
 * the view size, or leaves the render to onSizeChanged while no size is known. Double tap and
 * scale end render again at the annotation view's requested size, capped at 4000 per side, and
 * detach cancels a running render or else closes the reader, then drops the presenter.
 */
package com.belrazo.binder.ui.page.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.annotation.pageview.AnnotationView;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.core.internal.PdfBitmapRenderTask;
import com.belrazo.util.Log;

public class PdfPageContainer extends ImagePageContainer implements PdfPageView {
    public static final int DEFAULT_VALUE = 0;
    public BartekscPdfReader pdfReader;
    public PdfPagePresenterImpl presenter3;
    public PdfBitmapRenderTask renderTask;

    public int rotation = DEFAULT_VALUE;
    public String backgroundPath;
    public int pageWidth;
    public int pageHeight;
    public int renderWidth;
    public int renderHeight;

    @Override
    public boolean isShowBackground() {
        return false;
    }

    public PdfPageContainer(Context context, boolean isSmallPreview) {
        super(context);
        init();
    }

    public PdfPageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PdfPageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both helpers return the inherited mAnnotationView field itself.
     */
    public static AnnotationView getAnnotationView(PdfPageContainer container) {
        return container.mAnnotationView;
    }

    public static AnnotationView getAnnotationViewCopy(PdfPageContainer container) {
        return container.mAnnotationView;
    }

    public void init() {
        Log.d("PdfPageContainer", "init()");
        pdfReader = new BartekscPdfReader(getContext());
        presenter3 = new PdfPagePresenterImpl();
    }

    @Override
    public void onAttachedToWindow() {
        Log.d("PdfPageContainer", "init()");
        Object tag = getTag();
        // Detach sets presenter3 to null, so attaching again builds a fresh presenter. Only a
        // BinderPage tag initializes it; with any other tag onViewCreate still shows progress but
        // starts no download.
        if (presenter3 == null) {
            presenter3 = new PdfPagePresenterImpl();
        }
        if (tag instanceof BinderPage) {
            BinderPage page = (BinderPage) tag;
            presenter3.initialize(page);
        }

        presenter3.onViewCreate(this);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d("PdfPageContainer", "onDetachedFromWindow()");
        // Only a running task is cancelled; cancel(true) may interrupt it mid-render. With no
        // render running, the reader's document is closed; showBackground opens it again.
        if (renderTask != null && renderTask.getStatus() == AsyncTask.Status.RUNNING) {
            renderTask.cancel(true);
        } else if (pdfReader != null) {
            pdfReader.close();
        }
        // onViewDestroy drops the presenter's view so later page updates are ignored, and cleanup
        // releases its interactor subscription.
        if (presenter3 != null) {
            presenter3.onViewDestroy();
            presenter3.cleanup();
            presenter3 = null;
        }

        if (null != mAnnotationView) {
            mAnnotationView.showBackground((Bitmap) null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDoubleTapped() {
        // Once either side has reached the 4000 cap, further zoom requests are ignored: a
        // requested 5000 by 3000 renders at 4000 by 3000, and the next double tap or scale end
        // returns here.
        if (renderWidth == 4000 || renderHeight == 4000) {
            return;
        }
        int[] ints = mAnnotationView.getBitmapSizeForPDFRender();

        renderWidth = Math.min(4000, ints[0]);
        renderHeight = Math.min(4000, ints[1]);
        render2(renderWidth, renderHeight, false,false);
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (renderWidth == 4000 || renderHeight == 4000) {
            return;
        }
        int[] ints = mAnnotationView.getBitmapSizeForPDFRender();

        renderWidth = Math.min(4000, ints[0]);
        renderHeight = Math.min(4000, ints[1]);
        render2(renderWidth, renderHeight, false,false);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first non-zero size is the one that can start a render: if showBackground ran while
        // the size was still 0 by 0, render2 skipped it, so the render happens here; later size
        // changes only update the stored size.
        if (pageWidth == 0 && pageHeight == 0 && w > 0 && h > 0) {
            pageWidth = w;
            pageHeight = h;
            if (!TextUtils.isEmpty(backgroundPath)) {
                renderWidth = pageWidth;
                renderHeight = pageHeight;
                render2(renderWidth, renderHeight,true, true);
            } else {
                if (null != mAnnotationView) {
                    mAnnotationView.showBackground((Bitmap) null);
                }
            }
        }else if(w > 0 && h > 0){
            pageWidth = w;
            pageHeight = h;
        }
    }

    @Override
    public void showBackground(String url, int rotation) {
        this.rotation = rotation;
        backgroundPath = url;
        // The reader is reopened only for a non-empty path, and the old bitmap is cleared so a
        // stale page is not shown while the new render runs.
        if (!TextUtils.isEmpty(backgroundPath)) {
            if (null != pdfReader) {
                pdfReader.open(backgroundPath, null);
            }
        }
        if (null != mAnnotationView) {
            mAnnotationView.showBackground((Bitmap) null);
        }
        renderWidth = pageWidth;
        renderHeight = pageHeight;
        render2(renderWidth, renderHeight, true,true);
    }

    public final void render2(int width, int height, boolean hasBackground,boolean showProgress) {
        Log.d("PdfPageContainer", "render()");
        if (mAnnotationView == null) {
            Log.w("PdfPageContainer", "render(), <mAnnotationView> is null!");
            return;
        }
        // Zero sizes skip rendering entirely, and while a task is running a new request starts no
        // task, although progress may still be shown and the caller's stored render size has
        // already changed.
        if (width > 0 && height > 0) {
            if (showProgress) {
                showProgress();
            }
            if (renderTask == null || renderTask.getStatus() != AsyncTask.Status.RUNNING) {
                renderTask = new PdfBitmapRenderTask(this, width, height,hasBackground);
                renderTask.execute();
            }
        }
    }

}
