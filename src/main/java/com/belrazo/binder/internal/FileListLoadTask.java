package com.belrazo.binder.internal;

import android.os.AsyncTask;

/**
 * Loads a folder's file list off the UI thread and reports it to the task's listener.
 */
public final class FileListLoadTask extends AsyncTask<Void, Object, Boolean> {
    public final ListFolderTask task;

    public FileListLoadTask(ListFolderTask fileListTask) {
        this.task = fileListTask;
    }

    @Override // android.os.AsyncTask
    public final Boolean doInBackground(Void[] voids) {
        ListFolderTask fileListTask = this.task;
        // The result is kept on the shared task rather than returned.
        fileListTask.items = fileListTask.transferApi.getFileList(fileListTask.folderId, fileListTask.listParams);
        return Boolean.TRUE;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Boolean bool) {
        Boolean succeeded = bool;
        if (isCancelled()) {
            this.task.listener.onGetListFailed("Cancel");
        }
        // doInBackground always returns TRUE, so success depends only on items being non-null.
        if (succeeded.booleanValue() && this.task.items != null) {
            this.task.listener.onGetListCompleted(this.task.items);
        } else {
            this.task.listener.onGetListFailed(null);
        }
    }
}
