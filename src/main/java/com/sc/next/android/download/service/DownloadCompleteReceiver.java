package com.sc.next.android.download.service;

import app.secure.StringLookup;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fs.k;

import kotlin.jvm.functions.Function1;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final Context context;
    public final long downloadId;
    public final Function1 callback;
    public final DownloadManager manager;

    public DownloadCompleteReceiver(
        final Context context,
        final long downloadId,
        final Function1 callback,
        final DownloadManager manager
    ) {
        this.context = context;
        this.downloadId = downloadId;
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // A missing intent gives null, and a missing extra gives -1; neither case invokes the
        // callback.
        Long id = intent == null ? null : intent.getLongExtra(StringLookup.get(542), -1L);
        if (id != null && id == downloadId) {
            // One-shot: it stops listening once its own download completes; other downloads'
            // broadcasts leave it registered.
            this.context.unregisterReceiver(this);
            Uri uri = null;
            try {
                uri = manager.getUriForDownloadedFile(downloadId);
                k.e(uri, StringLookup.get(543));
            } catch (Throwable th) {
                th.getMessage();
            }
            // The callback runs only for this receiver's own download id, with null when the
            // download failed or the URI lookup throws.
            callback.invoke(uri);
        }
    }
}
