package app.decode;

import android.graphics.Bitmap;
import app.bitmaps.BitmapRecycler;

/**
 * Decoding callbacks: after a bitmap is decoded, and before the stream is read.
 */
public interface BooleanCallback {
    void onBitmapDecoded(BitmapRecycler recycler, Bitmap bitmap);

    void resetMarkLimit();
}
