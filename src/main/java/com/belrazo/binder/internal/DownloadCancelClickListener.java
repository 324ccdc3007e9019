/*
 * Button handler for a download dialog helper. It first notifies the helper's cancel listener, if
 * one is set, and then dismisses the helper's AlertDialog, if one exists.
 */
package com.belrazo.binder.internal;

import android.content.DialogInterface;

import com.belrazo.binder.ui.widget.MXDownloadDialog;

public final class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    public final DownloadDialogHelper dialog;

    public DownloadCancelClickListener(DownloadDialogHelper downloadDialogHelper) {
        this.dialog = downloadDialogHelper;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MXDownloadDialog.OnCancelListener onCancelListener;
        onCancelListener = this.dialog.cancelListener;
        // Each field is checked on its own, so the dialog is still dismissed when no listener is
        // set.
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
        androidx.appcompat.app.AlertDialog shownDialog = this.dialog.dialog;
        if (shownDialog != null) {
            shownDialog.dismiss();
        }
    }
}
