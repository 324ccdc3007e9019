/*
 * Runs a file operation off the main thread, then dismisses the controller's progress dialog and
 * posts a reset to the UI thread.
 */
package com.belrazo.binder.internal;

import android.app.Dialog;
import android.os.AsyncTask;

public final class CopyTask extends AsyncTask<Object, Object, Object> {
    public final FileOperations fileOperations;
    public final Runnable task;

    public CopyTask(FileOperations fileOperations, Runnable runnable) {
        this.fileOperations = fileOperations;
        this.task = runnable;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        // Holding the items lock while the task runs keeps out other code that synchronizes on the
        // same list until the task finishes.
        synchronized (this.fileOperations.items) {
            this.task.run();
        }
        FileFlowController controller = this.fileOperations.host;
        // The dialog field is cleared after dismissal, so a later run finds null and skips it.
        Dialog progressDialog = controller.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
            controller.progressDialog = null;
        }
        FileExplorerFragment host = controller.fragment;
        ResetRunnable resetRunnable = new ResetRunnable(controller);
        // ResetRunnable goes through the fragment's activity so it runs on the UI thread, not this
        // background thread.
        host.activity.runOnUiThread(resetRunnable);
        return null;
    }
}
