/*
 * Relays download progress, completion and failure for a ShareResourceTask's current resource back
 * into that task, keeping its pendingDownloads set in step.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;

/**
 * Receives download events for whatever `holder.resource` is. The `id` argument is never
 * checked. Events are dropped once that resource has left `pendingDownloads`.
 */
public final class ResourceDownloadListener implements EntityBase.OnDownloadListener {
	public final ShareResourceTask holder;

	public ResourceDownloadListener(ShareResourceTask holder) {
		this.holder = holder;
	}

	@Override
	public void onProgressUpdate(String id, long downloaded, long len) {
		if (holder.resource == null || !holder.pendingDownloads.contains(holder.resource)) {
			return;
		}
		holder.onDownloadProgress(downloaded, len);
	}

	@Override
	public void onComplete(String id, String newPath) {
		if (holder.resource == null || !holder.pendingDownloads.contains(holder.resource)) {
			return;
		}
		holder.onDownloadComplete(holder.resource);
		// localPath is assigned only after onDownloadComplete returns, so that call does not see
		// the new path in the task.
		holder.localPath = newPath;
	}

	@Override
	public void onError(String id, int errorCode, String message) {
		if (holder.resource == null || !holder.pendingDownloads.contains(holder.resource)) {
			return;
		}
		BinderResource resource = holder.resource;
		// On error the resource is only removed from pendingDownloads; no other task state
		// changes, and later events are then dropped by the guards above.
		holder.pendingDownloads.remove(resource);
	}
}
