package com.belrazo.binder.internal;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.L;

import java.io.File;

/**
 * Zips the app's log files (L.zipLogs) off the main thread, then offers the zip by mail with the
 * given subject and body.
 */
public final class SendLogsTask extends AsyncTask<Void, Void, File> {
    public final Context context;
    public final String subject;
    public final String body;

    public SendLogsTask(Context context, String subject, String body) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public File doInBackground(Void... params) {
        File folder = context.getFilesDir();
        File[] logs = folder.listFiles((dir, name) -> name.endsWith(".log"));
        return L.zipLogs(folder, logs);
    }

    @Override
    public void onPostExecute(File zipFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (zipFile.exists()) {
            intent.putExtra(Intent.EXTRA_STREAM, FileUriParser.fileToUri(context, zipFile));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Intent chooser = Intent.createChooser(intent, subject);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
