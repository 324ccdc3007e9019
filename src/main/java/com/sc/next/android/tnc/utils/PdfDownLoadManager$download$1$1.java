/*
 * Listens for one broadcast that reports a finished download, then stops listening. When the long
 * extra in the intent matches the download id it was built with, it asks DownloadManager for the
 * file's content Uri and passes that Uri to the callback. If resolving the Uri fails, the error is
 * swallowed and the callback is not called.
 */
package com.sc.next.android.tnc.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.tnc.ui.ShareUriHandler;

import app.secure.StringLookup;

import kotlin.jvm.internal.Intrinsics;

public final class PdfDownLoadManager$download$1$1 extends BroadcastReceiver {

    public final Context $context;
    public final ShareUriHandler $callback;
    public final long $downloadId;
    public final DownloadManager $downloadManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistering comes before any checks. A null intent, or an intent for another download
        // id, still ends the listening, so this receiver runs at most once per registration.
        $context.unregisterReceiver(this);
        if (intent != null) {
            ShareUriHandler shareUriHandler = $callback;
            DownloadManager downloadManager = $downloadManager;
            // A missing extra reads as -1.
            long downloadId = intent.getLongExtra(
                    StringLookup.lookup(1922), -1);
            long expectedId = $downloadId;
            if (expectedId == downloadId) {
                try {
                    Uri uri = downloadManager.getUriForDownloadedFile(expectedId);
                    // A null Uri throws here. The empty catch below absorbs it, so invoke is
                    // skipped.
                    Intrinsics.checkNotNullExpressionValue(uri, StringLookup.lookup(1923));
                    shareUriHandler.invoke(uri);
                } catch (Exception unused) {
                }
            }
        }
    }

    public PdfDownLoadManager$download$1$1(Context context, long downloadId, ShareUriHandler callback, DownloadManager downloadManager) {
        super();
        $context = context;
        $downloadId = downloadId;
        $callback = callback;
        $downloadManager = downloadManager;
    }
}
