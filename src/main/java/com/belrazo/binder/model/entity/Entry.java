/*
 * Represents a file or folder entry whose scalar attributes come from properties. Child entries
 * are gathered into the shared entries list by EntriesResponseListener, and a thumbnail is
 * requested asynchronously under a random key.
 */
package com.belrazo.binder.model.entity;

import app.text.StringChecks;
import com.belrazo.core.internal.RequestIdHelper;
import com.belrazo.isdk.protocol.JsonRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Entry extends EntityBase {

	public String thumbnailPath;
	// Cache
	public final ArrayList<Entry> entries = new ArrayList<Entry>();

	/**
	 * Runs only while thumbnailPath is empty. The random UUID is stored before the request, so a
	 * second call does nothing and its listener is never called.
	 */
	public void downloadThumbnailPath(OnDownloadListener listener) {
		if (StringChecks.isEmpty(thumbnailPath)) {
			thumbnailPath = UUID.randomUUID().toString();
			super.getPropertyValueAsync("thumbnail_path", thumbnailPath, new ThumbnailDownloadAdapter(this, listener));
		}
	}

	public List<Entry> getEntries() {
		// Clearing is synchronized on the list itself. The same list instance is then handed to
		// EntriesResponseListener through this entry and returned.
		synchronized (entries) {
			entries.clear();
		}
		JsonRequest request = new JsonRequest("RETRIEVE_LIST");
		RequestIdHelper.assignRequestId(request);
		request.setItemId(mId);
		request.setObjectId(mObjectId);
		request.addDataItem("property", "entries");
		mBinderSdk.sendRequest(request, new EntriesResponseListener(this));
		return entries;
	}

	public long getLength() {
		return super.getPropertyLongValue("length");
	}

	public long getModifiedTime() {
		return super.getPropertyLongValue("modified");
	}

	public String getName() {
		return super.getProperty("name");
	}

	public long getSubItemCount() {
		return super.getPropertyLongValue("length");
	}

	/**
	 * Reads the thumbnail_path property, not the thumbnailPath field that downloadThumbnailPath
	 * sets.
	 */
	public String getThumbnailPath() {
		return super.getProperty("thumbnail_path");
	}

	public int getType() {
		return super.getPropertyIntValue("type");
	}

	public boolean hasThumbnail() {
		return true;
	}
}
