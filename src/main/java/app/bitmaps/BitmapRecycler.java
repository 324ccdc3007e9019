package app.bitmaps;

import android.graphics.Bitmap;

/**
 * Takes back a bitmap that is no longer needed.
 */
public interface BitmapRecycler {
    void recycle(Bitmap bitmap);
}
