/*
 * Renders PDF pages to bitmaps through PdfiumCore, holding one open document and the last bitmap
 * it produced. open replaces any current document and returns 0 or -1, getBitmap fits a page into
 * the requested bounds, and close recycles the last bitmap and closes the document.
 */
package com.belrazo.binder.ui.page.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

/**
 * PdfReader implementation based on PdfiumCore
 */
public class BartekscPdfReader implements PdfReader {
    public PdfDocument document;
    public Bitmap bitmap;
    public final PdfiumCore pdfiumCore;

    public BartekscPdfReader(Context context){
        pdfiumCore = new PdfiumCore(context);
    }

    @Override
    public void close() {
        if(bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        pdfiumCore.closeDocument(document);
        document = null;
    }

    @Override
    public Bitmap getBitmap(int pageIndex, int bitmapW, int bitmapH) {
        // The page is opened before its size is read or drawn, and its sizes come back in points.
        pdfiumCore.openPage(document,pageIndex);
        float pdfw = pdfiumCore.getPageWidthPoint(document,pageIndex);
        float pdfh = pdfiumCore.getPageHeightPoint(document,pageIndex);
        // The smaller scale keeps the aspect ratio: 600 by 800 points into 1200 by 1200 pixels
        // gives scales 2 and 1.5, so scale 1.5 and a 900 by 1200 bitmap.
        float  scalew = bitmapW/pdfw;
        float scaleh = bitmapH/pdfh;
        float scale = (scalew > scaleh?scaleh:scalew);
        int bitmmapScaleW = (int)(pdfw*scale);
        int bitmapScaleH = (int)(pdfh*scale);

        bitmap = Bitmap.createBitmap ( bitmmapScaleW, bitmapScaleH, Bitmap.Config.ARGB_8888 );
        bitmap.eraseColor(Color.WHITE);
        // Draws from the bitmap's top-left corner at its full size; the final true asks pdfium to
        // draw the page's annotations too.
        pdfiumCore.renderPageBitmap(document, bitmap, pageIndex, 0, 0,
                bitmmapScaleW, bitmapScaleH,true);
        return bitmap;
    }

    @Override
    public int open(final String path,final String password) {
        File file = new File(path);
        ParcelFileDescriptor pfd = null;
        try {
            if(document != null) {
                pdfiumCore.closeDocument(document);
                document = null;
            }
            pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            document = pdfiumCore.newDocument(pfd, password);
            return 0;
        } catch (IOException ex) {
            ex.printStackTrace();
            if(pfd != null){
                try {
                    pfd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }
}
