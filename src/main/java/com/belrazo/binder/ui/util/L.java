/*
 * Sends logs through a background task and packs log files into one zip.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.os.AsyncTask;

import com.belrazo.binder.internal.SendLogsTask;

import java.io.File;

/**
 * Helpers for sending and zipping log files.
 */
public class L {

    public static void sendLogs(Context context, String subject, String body) {
        // Runs on the thread pool executor, so it can overlap other AsyncTasks.
        new SendLogsTask(context, subject, body).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the same fixed zip name in logFolder; with null or no files nothing is compressed,
     * so it may not exist.
     */
    public static File zipLogs(File logFolder, File[] logFiles) {
        File zipFile = new File(logFolder, "ExampleProductionLogs.zip");
        if (logFiles != null && logFiles.length > 0) {
            ZipFileUtil.compressFiles(logFiles, zipFile);
        }
        return zipFile;
    }
}
