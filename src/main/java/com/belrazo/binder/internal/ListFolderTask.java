/*
 * Starts a folder listing through a TransferAPI in the way that API reports. Synchronous mode runs
 * a background FileListLoadTask and keeps it in loadTask so cancelTask can stop it. Asynchronous
 * mode calls getFileList directly, and a MeetException2 from it reaches the listener as
 * onGetListFailed(null).
 */
package com.belrazo.binder.internal;

import android.os.AsyncTask;

import com.belrazo.binder.ui.transfer.TransferAPI;

import java.util.ArrayList;

public final class ListFolderTask {
    public final TransferAPI transferApi;
    public final String folderId;
    public final Object listParams;
    public final FileBrowserFragment2 listener;
    public AsyncTask loadTask = null;
    public ArrayList items = new ArrayList();

    public ListFolderTask(TransferAPI transferAPI, String folderId, Object listParams, FileBrowserFragment2 listener) {
        this.transferApi = transferAPI;
        this.folderId = folderId;
        this.listener = listener;
        this.listParams = listParams;
    }

    public final void cancelTask() {
        // Only the synchronous background task can be cancelled. Before startFileList, or in
        // asynchronous mode, nothing happens.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }

    public final void startFileList() {
        if (this.transferApi != null) {
            // A null API or any other mode does nothing. getFileListModel may be queried twice.
            if (this.transferApi.getFileListModel() == InvokeMode.Synchronous) {
                this.loadTask = new FileListLoadTask(this).execute(new Void[0]);
            } else if (this.transferApi.getFileListModel() == InvokeMode.Asynchronous) {
                try {
                    this.transferApi.getFileList(this.folderId, this.listParams);
                } catch (MeetException2 e) {
                    this.listener.onGetListFailed(null);
                }
            }
        }
    }
}
