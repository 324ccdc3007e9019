package com.sc.next.android.download.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import app.secure.StringLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadCompleteReceiverTest {
    @Test
    public void anotherDownloadFinishingFirstStillLetsItsOwnCompletionThrough() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request own = new DownloadManager.Request(Uri.parse("https://example.com/own.pdf"));
        long ownId = manager.enqueue(own);
        long otherId = manager.enqueue(new DownloadManager.Request(Uri.parse("https://example.com/other.pdf")));
        shadowOf(own).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        List<Object> delivered = new ArrayList<>();
        DownloadCompleteReceiver receiver =
                new DownloadCompleteReceiver(context, ownId, uri -> { delivered.add(uri); return Unit.INSTANCE; }, manager);
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED);

        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(StringLookup.get(542), otherId));
        shadowOf(Looper.getMainLooper()).idle();
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(StringLookup.get(542), ownId));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(manager.getUriForDownloadedFile(ownId)), delivered);
    }

    @Test
    public void aDownloadThatFailedIsStillToldToItsCallerWithNoFile() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request own = new DownloadManager.Request(Uri.parse("https://example.com/own.pdf"));
        long ownId = manager.enqueue(own);
        shadowOf(own).setStatus(DownloadManager.STATUS_FAILED);
        List<Object> delivered = new ArrayList<>();
        context.registerReceiver(new DownloadCompleteReceiver(context, ownId, uri -> { delivered.add(uri); return Unit.INSTANCE; }, manager),
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);

        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(StringLookup.get(542), ownId));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(null), delivered);
    }
}
