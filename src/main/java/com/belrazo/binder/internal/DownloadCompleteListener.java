/*
 * Starts image decoding once a resource download finishes. The saved file path is handed to a
 * decode task on the shared AsyncTask thread pool, with a flag set from the resource's content
 * length. Download errors and progress reports are ignored.
 */
package com.belrazo.binder.internal;

import android.os.AsyncTask;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;

public final class DownloadCompleteListener implements EntityBase.OnDownloadListener {
    public final UnknownFilePage page;
    public final BinderResource resource;

    public DownloadCompleteListener(UnknownFilePage unknownFilePage, BinderResource binderResource) {
        this.page = unknownFilePage;
        this.resource = binderResource;
    }

    @Override
    public final void onComplete(String key, String filePath) {
        // The flag is true only above 64000 bytes, so a length of 64000 gives false and 64001
        // gives true. The thread pool executor lets the task run beside other AsyncTasks instead
        // of queuing serially.
        new ImageDecodeTask(this.resource.getContentLength() > 64000, new ContactCardLoadCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{filePath});
    }

    @Override
    public final void onError(String key, int errorCode, String message) {
    }

    @Override
    public final void onProgressUpdate(String key, long current, long total) {
    }
}
