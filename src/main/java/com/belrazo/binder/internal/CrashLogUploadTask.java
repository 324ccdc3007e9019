/*
 * Runs on a background thread and scans the app data folder for crash artifacts: names containing
 * ".dmp" count as native crashes and names containing "lastcrash.exception" as Java crashes. Each
 * match is copied into the temp folder under a report name built from the version, the crash kind,
 * the device info and a timestamp, and is then uploaded through the SDK. A Java crash also uploads
 * a copy of lastlogs.zip when it exists. A native crash first appends device info to crash.log,
 * then zips and deletes that log and uploads the zip.
 */
package com.belrazo.binder.internal;

import app.io.FileCopyUtil;
import app.text.StringChecks;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.ZipFileUtil;
import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.nio.charset.Charset;
import java.util.Objects;

public final class CrashLogUploadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Supplies the data folder to scan and the version name used in report names.
     */
    public final ApplicationDelegate delegate;

    public CrashLogUploadTask(ApplicationDelegate delegate) {
        this.delegate = delegate;
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    public Void doInBackground(Void... params) {
        File appDataFolder = new File(delegate.getAppDataFolder());
        // listFiles returns null when the folder is missing or is not a directory; then nothing is
        // uploaded.
        File[] files = appDataFolder.listFiles();
        if(files != null) {
            // This existing log archive is only read and copied here, never created.
            File zipFile = new File(appDataFolder, "lastlogs.zip");
            try {
                // The try encloses the whole loop, so one IOException stops the processing of
                // every remaining file.
                for(File file : files) {
                    String filename = file.getName();
                    // Both tests match anywhere in the name, so a file can count as both kinds and
                    // take both branches.
                    boolean nativeCrash = filename.indexOf(".dmp") != -1;
                    boolean javaCrash = filename.indexOf("lastcrash.exception") != -1;

                    if(nativeCrash || javaCrash) {
                        // Example name: version "1.2" and a native crash give prefix +
                        // "1.2-native.<encoded>.crash.<timestamp>"; a Java crash gives prefix +
                        // "1.2.crash.<timestamp>".
                        StringBuffer sb = new StringBuffer();
                        sb.append("android.xeshare.");
                        String versionName = delegate.getVersionFactory().getVersionProvider().getVersionName();
                        if(StringChecks.isEmpty(versionName)) {
                            // fall back to a fixed version name
                            versionName = "5.0.72.14082026";
                        }
                        sb.append(versionName);

                        File logFile = null;
                        if(nativeCrash) {
                            sb.append("-native");

                            String originalDeviceInfo = Build.VERSION.RELEASE + "/" + Build.MODEL;
                            Log.i("ApplicationDelegate", "originalDeviceInfo={}", originalDeviceInfo);
                            try {
                                byte[] bytes = originalDeviceInfo.getBytes("utf-8");
                                // URL-safe Base64 with no padding or line breaks keeps the "/"
                                // between release and model out of the file name.
                                String encodedDeviceInfo = new String(Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "utf-8");
                                Log.i("ApplicationDelegate", "encodedDeviceInfo={}", encodedDeviceInfo);
                                sb.append(".").append(encodedDeviceInfo);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // append the device info to 'crash.log'
                            File crashLog = new File(file.getParent(), "crash.log");
                            if (crashLog.exists()) {
                                String msg = "\r\n(Device: " + Build.VERSION.RELEASE + "/" + Build.MODEL + ")";
                                Charset charset = CharsetUtil.toCharset("utf-8");
                                String text = Objects.toString(msg, null);
                                try (OutputStream stream = FileCopyUtil.openOutputStream(crashLog, true)) {
                                    if (text != null) {
                                        WritableByteChannel channel = Channels.newChannel(stream);
                                        // Falls back to the platform default when the helper
                                        // yields no charset.
                                        if (charset == null) {
                                            charset = Charset.defaultCharset();
                                        }
                                        channel.write(charset.encode(text));
                                    }
                                }
                            }
                            // Set even when crash.log is absent; the exists check further down
                            // guards its use.
                            logFile = crashLog;
                        }

                        sb.append(".crash.");
                        sb.append(ApplicationDelegate.getFormattedTimestamp());
                        // The same report name is reused with ".zip" for the log archive, so the
                        // uploads of one crash can be matched.
                        File stackTraceFile = new File(ApplicationDelegate.getTempFolder(), sb + ".exception");

                        if(stackTraceFile.exists()) {
                            // Removes any leftover file with the same name before copying.
                            stackTraceFile.delete();
                        }

                        Log.v("ApplicationDelegate", "uploadCrashLogs(), stack trace file: {}", stackTraceFile.getAbsolutePath());
                        // copy exception stack trace
                        FileCopyUtil.copyFile(file, stackTraceFile);
                        // Both crash kinds upload their copied artifact; the log uploads below
                        // depend on the kind.
                        SdkFactory.getBinderSdk().uploadCrashReport(stackTraceFile.getAbsolutePath());

                        // The shared archive goes only with Java crashes.
                        if (zipFile.exists() && javaCrash) {
                            Log.v("ApplicationDelegate", "upload all logs");
                            // upload all log files
                            File zip = new File(ApplicationDelegate.getTempFolder(), sb + ".zip");
                            Log.v("ApplicationDelegate", "uploadCrashLogs(), log file: {}", zip.getAbsolutePath());
                            // copy the log archive
                            if(zip.exists()) {
                                zip.delete();
                            }
                            FileCopyUtil.copyFile(zipFile, zip);
                            SdkFactory.getBinderSdk().uploadCrashReport(zip.getAbsolutePath());
                        }

                        // For native crashes the device-tagged crash.log is zipped and then
                        // deleted, so it is not uploaded again with a later dump.
                        if(logFile != null && logFile.exists() && nativeCrash) {
                            Log.v("ApplicationDelegate", "upload all logs");
                            // upload all log files
                            File zip = new File(ApplicationDelegate.getTempFolder(), sb + ".zip");
                            Log.v("ApplicationDelegate", "uploadCrashLogs(), log file: {}", zip.getAbsolutePath());
                            // compress the crash log
                            if(!zip.exists()) {
                                // Creates an empty target when none exists before compressing into
                                // it.
                                zip.createNewFile();
                            }
                            ZipFileUtil.compressFiles(new File[]{ logFile }, zip);
                            FileCopyUtil.deleteFile(logFile);
                            SdkFactory.getBinderSdk().uploadCrashReport(zip.getAbsolutePath());
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // No result is produced for the UI thread.
        return null;
    }
}
