package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;

/**
 * Receives download events for whatever `holder.currentResource` is. The `id` argument is never
 * checked. Events are dropped once that resource has left `downloadingResources`.
 */
public final class ResourceDownloadListener implements EntityBase.OnDownloadListener {
	public final ShareResourceTask holder;

	public ResourceDownloadListener(ShareResourceTask holder) {
		this.holder = holder;
	}

	@Override
	public void onProgressUpdate(String id, long downloaded, long len) {
		if (holder.currentResource == null || !holder.downloadingResources.contains(holder.currentResource)) {
			return;
		}
		holder.onProgress(downloaded, len);
	}

	@Override
	public void onComplete(String id, String newPath) {
		if (holder.currentResource == null || !holder.downloadingResources.contains(holder.currentResource)) {
			return;
		}
		holder.onDownloaded(holder.currentResource);
		holder.downloadedPath = newPath;
	}

	@Override
	public void onError(String id, int errorCode, String message) {
		if (holder.currentResource == null || !holder.downloadingResources.contains(holder.currentResource)) {
			return;
		}
		BinderResource resource = holder.currentResource;
		// Removing the resource makes any later progress or completion events for it get ignored.
		holder.downloadingResources.remove(resource);
	}
}
