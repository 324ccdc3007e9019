/*
 * Shows a modal progress dialog for an HTTPS download and closes it when the download succeeds or
 * fails. showDialog must run before those callbacks can close anything, because the dialog, bar
 * and text fields are set only there. Progress callbacks are not applied to the views directly;
 * each is posted as a message to a ProgressUpdateHandler built with this helper. The Cancel button
 * is wired to a DownloadCancelClickListener, which also receives this helper.
 */
package com.belrazo.binder.internal;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.HttpsDownloadUtil;
import com.belrazo.binder.ui.widget.MXDownloadDialog;

import java.io.File;

public final class DownloadDialogHelper implements HttpsDownloadUtil.OnDownloadListener {
    /**
     * Built with this helper, so the handler has a reference to the helper when it processes
     * posted progress messages.
     */
    public final ProgressUpdateHandler handler = new ProgressUpdateHandler(this);
    public final MXDownloadDialog.OnCancelListener cancelListener;
    public final Activity activity;
    /**
     * Stays null until showDialog runs; both finish callbacks check for null before dismissing.
     */
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public TextView progressText;

    public DownloadDialogHelper(FragmentActivity activity, MXDownloadDialog.OnCancelListener mXDownloadDialog$OnCancelListener) {
        this.cancelListener = mXDownloadDialog$OnCancelListener;
        this.activity = activity;
    }

    public final void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.upgrade_dialog_progress, null);
        this.progressBar = (ProgressBar) inflate.findViewById(R.id.progressbar);
        this.progressText = (TextView) inflate.findViewById(R.id.text_progress);
        builder.setTitle(R.string.Downloading);
        builder.setView(inflate);
        builder.setNegativeButton(R.string.Cancel, new DownloadCancelClickListener(this));
        this.dialog = builder.create();
        // Outside touches and the back key are both disabled, so the dialog closes only through
        // Cancel or a download callback.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setCancelable(false);
        if (this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    @Override
    public final void onDownloadFailed(Exception exception) {
        // A failure only dismisses a dialog that is still showing; this method reports the
        // exception nowhere else.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onDownloadSuccess(File file) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onDownloading(int progress) {
        // what 0 tags the message as a progress update and arg1 carries the value, so a callback
        // of 42 sends arg1 = 42; sending it through the handler moves the update onto the
        // handler's thread.
        Message message = new Message();
        message.what = 0;
        message.arg1 = progress;
        this.handler.sendMessage(message);
    }
}
