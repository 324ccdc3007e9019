/*
 * Renders PDF pages to bitmaps with the platform PdfRenderer. open must succeed before getBitmap,
 * which returns null while no renderer exists; close releases the renderer and recycles the last
 * bitmap returned, so that bitmap must not be used after close.
 */
package com.belrazo.binder.ui.page.pdf;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Pdf Reader based on android API
 */
public class AndroidPdfReader implements PdfReader {

    public PdfRenderer renderer;
    public PdfRenderer.Page page;
    public Bitmap bitmap;

    public AndroidPdfReader() {
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void close() {
        Log.d("AndroidPdfReader", "android sdk close()");
        if(renderer != null) {
            renderer.close();
            renderer = null;
        }
        if(bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Bitmap getBitmap(int pageIndex, int bitmapW, int bitmapH) {
        if(renderer == null) {
            Log.w("AndroidPdfReader","getBitmap: mPdfRenderer is null!");
            return null;
        }
        Log.d("AndroidPdfReader","android sdk getBitmap");
        page = renderer.openPage(pageIndex);
        float pdfw = page.getWidth();
        float pdfh = page.getHeight();
        // The smaller of the two scale factors keeps the aspect ratio: a 612 by 792 point page
        // into 1000 by 1000 gives scales 1.634 and 1.263, so the bitmap is 772 by 1000 after
        // truncation.
        float  scalew = bitmapW/pdfw;
        float scaleh = bitmapH/pdfh;
        float scale = (scalew > scaleh?scaleh:scalew);
        int bitmmapScaleW = (int)(pdfw*scale);
        int bitmapScaleH = (int)(pdfh*scale);

        bitmap = Bitmap.createBitmap(bitmmapScaleW, bitmapScaleH, Bitmap.Config.ARGB_8888);
        // Rendering paints only page content, so the bitmap is filled white first to give an
        // opaque paper background.
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap,null,null,PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        // PdfRenderer allows one open page at a time, so closing it here lets the next call open
        // another.
        page.close();
        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int open(String path, String password) {
        Log.i("AndroidPdfReader","android sdk open(), path={}",path);
        ParcelFileDescriptor fd = null;
        try {
            fd = ParcelFileDescriptor.open(new File(path),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            // On success the renderer owns the descriptor and closes it with itself; only the
            // failure path closes it here and returns -1 instead of 0.
            renderer = new PdfRenderer(fd);
        } catch(Exception e) {
            e.printStackTrace();
            if(fd != null) {
                try {
                    fd.close();
                } catch(IOException ignored) {
                }
            }
            return -1;
        }
        return 0;
    }
}
