/*
 * Downloads each file in a FileDownloader's list one after another on a background thread. A
 * cancellable horizontal progress dialog is shown and kept current on the main thread. All
 * counters, the dialog, the status text and the listener live on the FileDownloader, which this
 * task and the downloader share. onPreExecute resets the counters and shows the dialog. The end
 * result is posted through onProgressUpdate as a sentinel: -2 after success, -3 after failure. -2
 * and -3 both dismiss the dialog, and only -2 reports the saved paths as complete.
 */
package com.belrazo.binder.internal;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.belrazo.binder.R;

public final class DownloadFilesTask extends AsyncTask<Void, Long, Boolean> {
    public final FileDownloader fileDownloader;

    public DownloadFilesTask(FileDownloader fileDownloader) {
        this.fileDownloader = fileDownloader;
    }

    public final void reportProgress(long transferred) {
        // This goes through publishProgress, so onProgressUpdate runs on the main thread. For
        // ordinary updates the posted number is only compared against the sentinels. The dialog
        // shows fileDownloader.percentDone.
        publishProgress(new Long[]{Long.valueOf(transferred)});
    }

    @Override
    public final Boolean doInBackground(Void... params) {
        // Cancellation is checked only between files, so a file that is already downloading
        // finishes first.
        for (int i = 0; i < this.fileDownloader.files.size(); i++) {
            if (!isCancelled()) {
                this.fileDownloader.downloadFile(this.fileDownloader.files.get(i));
            } else {
                // The status text set here is what onPostExecute passes to the failure listener.
                this.fileDownloader.statusText = "Cancel";
                return Boolean.valueOf(false);
            }
        }
        return Boolean.valueOf(true);
    }

    @Override
    public final void onPostExecute(Boolean result) {
        if (isCancelled()) {
            this.fileDownloader.listener.onDownloadFileFailed("Cancel");
        }
        // The final state goes through onProgressUpdate like any other update. On failure the
        // listener is told at once, while the dialog is dismissed when the posted update runs.
        if (result.booleanValue()) {
            publishProgress(new Long[]{Long.valueOf(-2)});
        } else {
            publishProgress(new Long[]{Long.valueOf(-3)});
            this.fileDownloader.listener.onDownloadFileFailed(this.fileDownloader.statusText);
        }
    }

    @Override
    public final void onPreExecute() {
        this.fileDownloader.totalFileCount = this.fileDownloader.files.size();
        // This counts down the remaining files. It starts at the total so the title begins at 1 of
        // the total.
        this.fileDownloader.downloadedFileCount = this.fileDownloader.files.size();
        this.fileDownloader.transferred = 0;
        this.fileDownloader.percentDone = 0;
        this.fileDownloader.progressDialog = new ProgressDialog(this.fileDownloader.context);
        this.fileDownloader.progressDialog.setProgressStyle(1);
        this.fileDownloader.progressDialog.setTitle(this.fileDownloader.context.getString(R.string.Downloading));
        this.fileDownloader.progressDialog.setMax(100);
        this.fileDownloader.progressDialog.setProgress(0);
        this.fileDownloader.progressDialog.setIndeterminate(false);
        this.fileDownloader.progressDialog.setCancelable(true);
        // Cancelling the dialog notifies the FileDownloader, which is its cancel listener.
        this.fileDownloader.progressDialog.setOnCancelListener(this.fileDownloader);
        this.fileDownloader.progressDialog.show();
    }

    @Override
    public final void onProgressUpdate(Long... value) {
        // transferred keeps the last percent shown. A drop in percentDone means a new file has
        // started. With 3 files, a fall from 100 to 5 takes the count from 3 to 2, and the title
        // changes from 1/3 to 2/3. The floor of 1 keeps the title at most 3/3.
        if (this.fileDownloader.transferred > this.fileDownloader.percentDone && this.fileDownloader.downloadedFileCount > 1) {
            this.fileDownloader.downloadedFileCount--;
        }
        if (value[0].equals(Long.valueOf(-2))) {
            this.fileDownloader.progressDialog.setProgress(100);
            this.fileDownloader.progressDialog.dismiss();
            this.fileDownloader.listener.onDownloadFileComplete(this.fileDownloader.savedPaths);
        } else if (value[0].equals(Long.valueOf(-1)) || value[0].equals(Long.valueOf(-3))) {
            this.fileDownloader.progressDialog.dismiss();
        } else {
            this.fileDownloader.progressDialog.setTitle(this.fileDownloader.context.getString(R.string.Downloading) + " " + String.valueOf((this.fileDownloader.totalFileCount - this.fileDownloader.downloadedFileCount) + 1) + "/" + String.valueOf(this.fileDownloader.totalFileCount));
            this.fileDownloader.progressDialog.setProgress((int) this.fileDownloader.percentDone);
            this.fileDownloader.transferred = this.fileDownloader.percentDone;
        }
    }
}
