/*
 * Downloads a list of entries into one directory through a TransferAPI, choosing how by the API's
 * invoke mode. The synchronous mode runs a DownloadFilesTask on a new cached thread pool. The
 * asynchronous mode queues the files, shows a cancelable horizontal progress dialog and starts the
 * first download. Progress callbacks from the API go to the task when there is one, else to the
 * dialog. Cancelling from the dialog marks the downloader cancelled, stops the task and reports a
 * "Cancel" failure to the listener.
 */
package com.belrazo.binder.internal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.transfer.TransferAPI;
import com.belrazo.binder.ui.transfer.TransferDownloadProgressInterface;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

public final class FileDownloader implements DialogInterface.OnCancelListener, TransferDownloadProgressInterface {
    public final FileBrowserFragment2 listener;
    public final List<EntryInfo> files;
    public final TransferAPI transferApi;
    public final String downloadDir;
    public boolean cancelled;
    public DownloadFilesTask downloadTask;
    /**
     * Each target path is added before its transfer starts, so a path is listed even if that
     * transfer later fails.
     */
    public final ArrayList<String> savedPaths;
    public final Context context;

    public ProgressDialog progressDialog = null;
    public String statusText = "";
    public int downloadedFileCount;
    public int totalFileCount;
    public long transferred;
    public long percentDone;
    public LinkedList<EntryInfo> pendingFiles = null;
    public boolean indeterminate = false;
    public final Bundle extras;

    public FileDownloader(
            FragmentActivity context,
            TransferAPI transferApi,
            String downloadDir,
            List<EntryInfo> files,
            FileBrowserFragment2 listener, Bundle extras) {
        this.cancelled = false;
        this.downloadTask = null;
        this.transferApi = transferApi;
        this.downloadDir = downloadDir;
        this.files = files;
        this.listener = listener;
        savedPaths = new ArrayList<>();
        this.context = context;
        this.extras = extras;
    }

    public final void downloadFile(EntryInfo file) {
        try {
            // The name is joined to downloadDir as given. A name such as ../x resolves outside the
            // directory and is rejected by the check below.
            String savePath = downloadDir + "/" + file.name;
            if (!isInsideDir(new File(downloadDir + "/"), new File(savePath))) {
                throw new IOException("Invalid file name: " + file.name);
            }
            savedPaths.add(savePath);
            transferApi.downloadFile(file, savePath, this, extras);
        } catch (Throwable thrown) {
            // Any Throwable, including the IOException above, leaves this method unwrapped and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public final void startDownload() {
        // With no TransferAPI, nothing is started and no dialog appears.
        if (null == transferApi)
            return;

        if (transferApi.getDownloadFileModel() == InvokeMode.Synchronous) {
            downloadTask = new DownloadFilesTask(this);
            downloadTask.executeOnExecutor(Executors.newCachedThreadPool());
        } else if (transferApi.getDownloadFileModel() == InvokeMode.Asynchronous) {
            pendingFiles = new LinkedList<>();
            pendingFiles.addAll(files);
            // An empty list shows no dialog and starts nothing.
            if (!pendingFiles.isEmpty()) {
                transferred = 0;
                percentDone = 0;
                this.progressDialog = new ProgressDialog(context);
                this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setIndeterminate(indeterminate);
                progressDialog.setTitle(context.getString(R.string.Downloading));
                progressDialog.setMax(100);
                progressDialog.setProgress(0);
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(this);
                progressDialog.show();
                // Call the first download.
                EntryInfo file = pendingFiles.poll();
                downloadFile(file);
            }

        }
    }

    @Override
    public final void onCancel(DialogInterface d) {
        transferred = 0;
        cancelled = true;
        if (downloadTask != null) {
            // Progress of -1 is sent to the task before it is cancelled.
            downloadTask.reportProgress(-1);
            downloadTask.cancel(true);
        }
        listener.onDownloadFileFailed("Cancel");
    }

    @Override
    public final void onDownloadProgress(long progress, long total) {
        // total must be nonzero. For example, 50 of 200 gives 50 * 100 / 200 = 25, computed as a
        // long before the dialog's int cast.
        percentDone = progress * 100 / total;
        if (downloadTask != null) {
            downloadTask.reportProgress(percentDone);
        } else if (progressDialog != null) {
            progressDialog.setProgress((int) percentDone);
        }
    }

    public final void cancelDownload() {
        cancelled = true;
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator appended to the directory keeps /data/dl from matching /data/dl2/x.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        return target.getCanonicalPath().startsWith(dirPath);
    }

    // Rethrows any exception from the transfer call without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
