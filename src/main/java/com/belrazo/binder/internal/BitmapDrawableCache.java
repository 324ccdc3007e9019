/*
 * Caches bitmap drawables by string key in an LRU cache whose size is counted in kilobytes. A
 * bitmap that is evicted or replaced is recycled only once the shared BitmapCache reports it is
 * stopped.
 */
package com.belrazo.binder.internal;

import android.graphics.drawable.BitmapDrawable;

import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.util.Log;

public final class BitmapDrawableCache extends android.util.LruCache<String, BitmapDrawable> {
    public final BitmapCache cache;
    public BitmapDrawableCache(BitmapCache bitmapCache) {
        // Capacity uses the same unit as sizeOf, so 5120 allows about 5120 KB of drawables.
        super(5120);
        this.cache = bitmapCache;
    }
    @Override
    public final void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
        Log.d("yy", "entryRemoved()");
        // While the backing cache is still running, removal leaves the bitmap alone. A null old
        // value is skipped.
        if(cache.stopped && oldValue != null) {
            ImageRecycler.recycle(oldValue.getBitmap());
        }
    }

    @Override
    public final int sizeOf(String key, BitmapDrawable value) {
        // Worked example: 3000 bytes truncates to 3000/1024 = 2, while a 500-byte drawable gives 0
        // and is counted as 1.
        int sizeOf = BitmapCache.sizeOf(value);
        // Size in kilobytes, at least 1
        return sizeOf / 1024 == 0?1:sizeOf / 1024;
    }
}
