/*
 * Holds a bitmap cache and runs its clear, flush and close requests through a small AsyncTask
 * keyed by an integer code, so any waiting happens off the calling thread. The cache steps mostly
 * synchronize on the cache's lock with an empty block, which just waits until whatever thread
 * holds that lock lets go. imageCache is set by either addImageCache and set to null by the close
 * step, so each step reads it into a local and skips when it is null. pauseLock lets
 * setPauseWork(false) wake threads waiting on it.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.widget.ImageView;

import com.belrazo.binder.internal.BitmapDrawableCache;
import com.belrazo.binder.internal.AsyncDrawable;
import com.belrazo.binder.internal.BitmapCache;
import com.belrazo.binder.internal.PlaceholderHolder;

public abstract class ImageWorker {

    /**
     * Null until addImageCache runs and again after closeCache; read into a local before each use
     * because the close task may clear it from another thread.
     */
    public BitmapCache imageCache;
    public PlaceholderHolder cacheParams;

    // Used to temporarily pause the task
    public final Object pauseLock = new Object();

    public ImageWorker(Context context) {
        Resources res = context.getResources();
        @SuppressWarnings("unused")
        SparseArray<Bitmap> placeholderMap = new SparseArray<Bitmap>();
    }

    /**
     * Returns true; an ImageView whose drawable still carries a worker task is not supported
     * and fails with a ClassCastException.
     */
    public static boolean cancelPotentialWork(Object data, ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable && ((AsyncDrawable) drawable).getWorkerTask() != null) {
                throw new ClassCastException();
            }
        }
        return true;
    }

    public static void cancelWork(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable && ((AsyncDrawable) drawable).getWorkerTask() != null) {
                throw new ClassCastException();
            }
        }
    }

    /**
     * Codes: 0 clears the memory cache, 1 wakes threads waiting on the cache, 2 waits out the
     * cache lock, 3 waits out the lock and drops the cache; any other code does nothing.
     */
    public class CacheAsyncTask extends AsyncTask<Integer, Void, Void> {

        @Override
        public final Void doInBackground(Integer... params) {
            switch (params[0]) {
                case 0: // clear
                    clearMemoryCache();
                    break;
                case 1: { // init disk cache
                    BitmapCache cache = imageCache;
                    if (cache != null) {
                        cache.notifyWaiters();
                    }
                    break;
                }
                case 2: // flush
                    flushDiskCache();
                    break;
                case 3: { // close
                    BitmapCache cache = imageCache;
                    if (cache != null) {
                        // The empty block waits for any thread holding the cache lock before the
                        // cache is dropped.
                        synchronized (cache.lock) {
                        }
                        imageCache = null;
                    }
                    break;
                }
            }
            return null;
        }
    }

    /**
     * Creates fresh cache parameters and a cache, then runs code 1 in the background to notify
     * waiters on the new cache.
     */
    public void addImageCache(Context context, String cacheDir) {
        cacheParams = new PlaceholderHolder();
        imageCache = new BitmapCache(cacheParams);
        new CacheAsyncTask().execute(1);
    }

    /**
     * Uses the given parameters and creates the cache with no background notification.
     */
    public void addImageCache(PlaceholderHolder cacheParams) {
        this.cacheParams = cacheParams;
        imageCache = new BitmapCache(this.cacheParams);
    }

    /**
     * execute queues these tasks on AsyncTask's serial executor, so clear, flush and close run one
     * after another in the order requested.
     */
    public void clearCache() {
        new CacheAsyncTask().execute(0);
    }

    public void flushCache() {
        new CacheAsyncTask().execute(2);
    }

    public void closeCache() {
        new CacheAsyncTask().execute(3);
    }

    /**
     * Sets stopped, evicts every entry from the memory cache when there is one, then waits until
     * no thread holds the cache lock; called directly it runs on the caller's thread.
     */
    public final void clearMemoryCache() {
        BitmapCache cache = imageCache;
        if (cache != null) {
            cache.stopped = true;
            BitmapDrawableCache memoryCache = cache.evictor;
            if (memoryCache != null) {
                memoryCache.evictAll();
            }
            // Waits for any work holding the disk cache lock
            synchronized (cache.lock) {
            }
        }
    }

    /**
     * Only waits until no thread holds the cache lock, and returns at once when there is no cache.
     */
    public final void flushDiskCache() {
        BitmapCache cache = imageCache;
        if (cache != null) {
            synchronized (cache.lock) {
            }
        }
    }

    /**
     * Always calls setPauseWork(false) whatever the argument, so it only wakes threads waiting on
     * pauseLock.
     */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        setPauseWork(false);
    }

    /**
     * Only false has an effect, waking every thread waiting on pauseLock; true just enters and
     * leaves the lock.
     */
    public void setPauseWork(boolean pauseWork) {
        synchronized (pauseLock) {
            if (!pauseWork) {
                pauseLock.notifyAll();
            }
        }
    }
}
