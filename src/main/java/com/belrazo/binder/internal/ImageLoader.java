/*
 * Loads images into ImageViews through a static name-keyed cache of targets shared by every
 * loader. Requests not served at once wait in pendingRequests; message 2 retries each one and, if
 * any remain, posts message 1, which starts the worker thread on first use and asks it to load.
 * The pending flag keeps at most one message 1 queued at a time.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageLoader implements Handler.Callback {
    public final IconResolver callback;
    public final Context context;
    public final Handler handler;
    public final ConcurrentHashMap<ImageView, TimedEntry> pendingRequests;
    public ImageLoaderThread worker;
    public boolean pending;
    public static final ConcurrentHashMap<String, ImageTarget> loadingCache = new ConcurrentHashMap<String, ImageTarget>();

    public ImageLoader(Context context, IconResolver callback) {
        this.pendingRequests = new ConcurrentHashMap();
        // The handler runs on the looper of the thread that builds this loader and calls back into
        // handleMessage.
        this.handler = new Handler(this);
        this.context = context;
        this.callback = callback;
    }

    public static boolean loadImageIntoView(ImageView view, String name, FileCategory category) {
        ImageTarget target = loadingCache.get(name);
        // A new name gets a target by category ordinal: 2 or 3 give a SoftBitmapTarget, 7 a
        // ThumbnailImageTask, others return false uncached. Example: a new name with ordinal 3
        // caches a SoftBitmapTarget, sets priority 0 and returns false.
        if (target == null) {
            // Only some categories have a target type; the others are not cached.
            switch (category.ordinal()) {
                case 2:
                case 3: {
                    target = new SoftBitmapTarget();
                    break;
                }
                case 7: {
                    target = new ThumbnailImageTask();
                    break;
                }
                default: {
                    target = null;
                }
            }
            if (target == null) {
                return false;
            }

            loadingCache.put(name, target);
        } else if (target.priority == 2) {
            if (target.isLoaded())
                return true;
            else if (target.bindTo(view)) {
                return true;
            }
        }
        target.priority = 0;
        return false;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                this.pending = false;
                if (this.worker == null) {
                    this.worker = new ImageLoaderThread(this);
                    this.worker.start();
                }

                this.worker.requestLoading();
                return true;
            }
            case 2: {
                for (Iterator iterator = pendingRequests.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    ImageView view = (ImageView) entry.getKey();
                    TimedEntry timedEntry = (TimedEntry) entry.getValue();

                    // A ConcurrentHashMap iterator allows removal while iterating, so each served
                    // view is dropped in place.
                    if (ImageLoader.loadImageIntoView(view, timedEntry.name, timedEntry.listener)) {
                        iterator.remove();
                    }
                }

                if (!pendingRequests.isEmpty() && !pending) {
                    pending = true;
                    handler.sendEmptyMessage(1);
                }

                return true;
            }
            default:
                return false;
        }
    }
}
