/*
 * Holds shared state for a bitmap cache: a lock whose waiters notifyWaiters wakes all at once, an
 * optional set of reusable bitmaps, and an evictor built around this instance. sizeOf measures a
 * drawable by its bitmap's byte count.
 */
package com.belrazo.binder.internal;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class BitmapCache {
    public static final int FIRST_INDEX;
    public final BitmapDrawableCache evictor;
    public Set reusableBitmaps;
    public final Object lock = new Object();
    public final PlaceholderHolder config;
    public volatile boolean stopped = false;

    static {
        FIRST_INDEX = 0;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    }

    public BitmapCache(PlaceholderHolder placeholderHolder) {
        this.config = placeholderHolder;
        // reusableBitmaps stays null when this check fails, so any reader must handle a missing
        // set.
        if (MeetFragmentBase.isSupported()) {
            this.reusableBitmaps = Collections.synchronizedSet(new HashSet());
        }
        // The evictor is created last, so it sees config and reusableBitmaps already assigned.
        this.evictor = new BitmapDrawableCache(this);
    }

    public final void notifyWaiters() {
        synchronized (this.lock) {
            this.config.getClass();
            this.lock.notifyAll();
        }
    }

    public static int sizeOf(BitmapDrawable bitmapDrawable) {
        return bitmapDrawable.getBitmap().getByteCount();
    }
}
