package com.belrazo.binder.ui.page.pdf;

import android.graphics.Bitmap;

public interface PdfReader {

    void close();

    Bitmap getBitmap(int pageIndex, int bitmapW, int bitmapH);

    int open(String path,String password);
}
