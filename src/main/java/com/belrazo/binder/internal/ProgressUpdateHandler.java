/*
 * Applies download progress messages to the dialog helper's progress bar and percent label,
 * running on the looper thread this Handler was created on.
 */
package com.belrazo.binder.internal;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressUpdateHandler extends Handler {
    public final DownloadDialogHelper holder;

    public ProgressUpdateHandler(DownloadDialogHelper downloadDialogHelper) {
        this.holder = downloadDialogHelper;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        ProgressBar progressBar = this.holder.progressBar;
        if (progressBar != null) {
            // msg.arg1 carries the percentage. For example, arg1 = 42 sets the bar to 42 and the
            // label to "42%". Either view may be null, and a null view is skipped.
            progressBar.setProgress(msg.arg1);
        }
        TextView progressText = this.holder.progressText;
        if (progressText != null) {
            progressText.setText(msg.arg1 + "%");
        }
    }
}
