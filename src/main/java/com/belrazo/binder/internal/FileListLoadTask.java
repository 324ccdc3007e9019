/*
 * Fetches a folder's file list on a background thread and reports the outcome to the owning task's
 * listener on the UI thread. The result is shared through the owner's items field, which the
 * background step writes and the post-execute step reads.
 */
package com.belrazo.binder.internal;

import android.os.AsyncTask;

public final class FileListLoadTask extends AsyncTask<Void, Object, Boolean> {
    public final ListFolderTask task;

    public FileListLoadTask(ListFolderTask fileListTask) {
        this.task = fileListTask;
    }

    @Override // android.os.AsyncTask
    public final Boolean doInBackground(Void[] voids) {
        ListFolderTask fileListTask = this.task;
        try {
            // Writes straight into the owner task, and onPostExecute reads it back from there.
            fileListTask.items = fileListTask.transferApi.getFileList(fileListTask.folderId, fileListTask.listParams);
        } catch (MeetException2 e) {
            // A listing exception becomes FALSE, so the failure path runs in onPostExecute.
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Boolean bool) {
        Boolean succeeded = bool;
        if (isCancelled()) {
            // After a cancellation the listener gets "Cancel" first, and the checks below still
            // run.
            this.task.listener.onGetListFailed("Cancel");
        }
        // Success needs both a listing that did not throw and non-null items.
        if (succeeded.booleanValue() && this.task.items != null) {
            this.task.listener.onGetListCompleted(this.task.items);
        } else {
            this.task.listener.onGetListFailed(null);
        }
    }
}
