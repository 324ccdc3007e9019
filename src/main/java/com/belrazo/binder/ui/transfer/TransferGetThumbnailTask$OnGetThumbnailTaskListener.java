/*
 * Callback for a thumbnail fetch: the local path on success, or the tag, code and message on
 * failure.
 */
package com.belrazo.binder.ui.transfer;

public interface TransferGetThumbnailTask$OnGetThumbnailTaskListener {
	public void onGetThumbnailSuccess(String localPath);

	public void onGetThumbnailFailed(String tag, int errorCode,
			String errorMessage);
}
