/*
 * Asks the container's PDF reader for a bitmap of the given size off the UI thread. Back on the UI
 * thread, it hides the progress indicator and then either shows the bitmap on the container's
 * annotation view or clears its background. It also closes the reader if the container is no
 * longer attached to a window.
 */
package com.belrazo.core.internal;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.belrazo.binder.ui.page.pdf.PdfPageContainer;
import com.belrazo.util.Log;

public final class PdfBitmapRenderTask extends AsyncTask<Void, Void, Bitmap>
{
    public final PdfPageContainer container;

    public final int width;

    public final int height;

    public final boolean hasBackground;

    public PdfBitmapRenderTask(final PdfPageContainer container, final int width, final int height, final boolean hasBackground)
    {
        super();

        this.container     = container;
        this.width         = width;
        this.height        = height;
        this.hasBackground = hasBackground;
    }

    @Override
    public Bitmap doInBackground(Void... arg0)
    {
        Log.i(
            "PdfPageContainer",
            "doInBackground createBitmap width=" + this.width + " ,height=" + this.height
        );

        // A zero or negative width or height skips the reader and yields null, which onPostExecute
        // handles the same way as a null or recycled bitmap.
        if (width > 0 && height > 0) {
            return container.pdfReader.getBitmap(0, width, height);
        } else {
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap result)
    {
        super.onPostExecute(result);
        container.hideProgress();

        if (result == null || result.isRecycled()) {
            Log.w("PdfPageContainer", "render(), <bitmap> is null or recycled!");
            PdfPageContainer.getAnnotationViewCopy(container).showBackground((Bitmap)null);
        } else {
            PdfPageContainer.getAnnotationView(container).showBackground(result, container.rotation, hasBackground);
        }

        // The reader is closed once the container is detached; a NoSuchMethodError from
        // isAttachedToWindow is only printed, and the reader stays open in that case.
        try {
            if (!container.isAttachedToWindow()) {
                Log.d("PdfPageContainer", "isAttachedToWindow====false");

                if (container.pdfReader != null) {
                    container.pdfReader.close();
                }
            } else {
                Log.d("PdfPageContainer", "isAttachedToWindow====TRUE");
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }
}
