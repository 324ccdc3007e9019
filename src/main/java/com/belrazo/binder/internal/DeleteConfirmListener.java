/*
 * Click handler for a delete confirmation dialog. It hands the chosen items to the controller's
 * file operations, starts a background clear task, shows an indeterminate progress dialog and then
 * tells the controller that deletion has started.
 */
package com.belrazo.binder.internal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belrazo.binder.R;

import java.util.ArrayList;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FileFlowController fragment;
    public final ArrayList items;

    public DeleteConfirmListener(FileFlowController fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FileFlowController fileFlowController = this.fragment;
        FileOperations fileOperations = fileFlowController.fileOperations;
        ArrayList arrayList = this.items;
        // The items are set on the operations object before the task that receives that same
        // object is started.
        fileOperations.setItems(arrayList);
        fileOperations.runInBackground(new ClearFilesTask(fileOperations));
        fileFlowController = this.fragment;
        Context context = fileFlowController.context;
        String progressMessage = context.getString(R.string.operation_deleting);
        fileFlowController.progressDialog = new ProgressDialog(context);
        fileFlowController.progressDialog.setMessage(progressMessage);
        fileFlowController.progressDialog.setIndeterminate(true);
        // Cannot be cancelled, so the back key and outside touches do not dismiss it while
        // deletion runs.
        fileFlowController.progressDialog.setCancelable(false);
        fileFlowController.progressDialog.show();
        this.fragment.onDeleteStarted();
    }
}
