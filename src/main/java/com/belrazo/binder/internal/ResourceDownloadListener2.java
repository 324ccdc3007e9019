/*
 * Download listener for a feed resource. When the file is on disk, it starts an ImageDecodeTask on
 * the shared thread pool with a ContactFileLoadCallback, passing true when the resource's content
 * length exceeds 64000. It then records the task in the adapter's pendingTasks under the file
 * path. Errors and progress are ignored.
 */
package com.belrazo.binder.internal;

import android.os.AsyncTask;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;

public final class ResourceDownloadListener2 implements EntityBase.OnDownloadListener {
    public final FeedItemViewHolder holder;
    public final BinderFeedAdapter owner;
    public final BinderResource resource;
    public final DecoratedFeed item;

    public ResourceDownloadListener2(BinderFeedAdapter chatAdapter, BinderResource binderResource, FeedItemViewHolder viewHolder, DecoratedFeed feedItem) {
        this.owner = chatAdapter;
        this.resource = binderResource;
        this.holder = viewHolder;
        this.item = feedItem;
    }

    @Override
    public final void onComplete(String key, String filePath) {
        ContactFileLoadCallback loadCallback = new ContactFileLoadCallback(this, filePath);
        AsyncTask task = new ImageDecodeTask(this.resource.getContentLength() > 64000L, loadCallback);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{filePath});
        this.owner.pendingTasks.put(filePath, task);
    }

    @Override
    public final void onError(String key, int code, String message) {
    }

    @Override
    public final void onProgressUpdate(String key, long current, long total) {
    }
}
