/*
 * Defines a file transfer backend that can list files, download files and fetch thumbnails. Each
 * operation is paired with a getter that reports its InvokeMode. attach and detach bind the
 * backend to an Android Context. The nested OnDownloadListener reports progress, completion with a
 * local path, or an error, each keyed by the request's tag.
 */
package com.belrazo.binder.ui.transfer;

import android.content.Context;
import android.os.Bundle;

import com.belrazo.binder.internal.EntryInfo;
import com.belrazo.binder.internal.InvokeMode;
import com.belrazo.binder.internal.MeetBaseException;
import com.belrazo.binder.internal.MeetException;
import com.belrazo.binder.internal.MeetException2;

import java.util.ArrayList;

public interface TransferAPI {

	public InvokeMode getFileListModel();

	public ArrayList<EntryInfo> getFileList(String path, Object param)
			throws MeetException2;

	public InvokeMode getDownloadFileModel();

	public void downloadFile(EntryInfo file, String destPath,
			TransferDownloadProgressInterface callback, Bundle bundle)
			throws MeetException;

	public InvokeMode getThumbnailModel();

	/**
	 * The tag given here is the one returned in each OnDownloadListener callback.
	 */
	public void getThumbnail(EntryInfo file, String tag, OnDownloadListener l)
			throws MeetBaseException;

	public abstract void attach(Context context);

	public abstract void detach();

	public interface OnDownloadListener {
		public void onProgressUpdate(String tag, long total, long current);

		public void onComplete(String tag, String localPath);

		public void onError(String tag, int errorCode, String errorMessage);
	}

}
