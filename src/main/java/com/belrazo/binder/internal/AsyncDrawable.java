package com.belrazo.binder.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * The placeholder an image view shows while a worker task loads its bitmap; it keeps only a weak
 * reference to that task, so ImageWorker can tell whether the view still has work pending.
 */
public final class AsyncDrawable extends BitmapDrawable {
    public final WeakReference<AsyncTask> workerTaskReference;

    public AsyncDrawable(Resources res, Bitmap bitmap, AsyncTask workerTask) {
        super(res, bitmap);
        this.workerTaskReference = new WeakReference<>(workerTask);
    }

    public AsyncTask getWorkerTask() {
        return workerTaskReference.get();
    }
}
