/*
 * Waits for the broadcast about one download, then unregisters itself, optionally posts a
 * notification and passes the downloaded file's URI to $callback. A broadcast whose id extra
 * differs from $downloadId returns early and leaves the receiver registered, so it keeps waiting.
 * $downloadId must be non-null, because longValue() is called on it. A null intent also
 * unregisters the receiver and ends with $callback(null).
 */
package com.sc.securewebview.pdf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationManagerCompat;

import app.webview.core.DebugLog;

import fs.k;

import kotlin.jvm.functions.Function1;

import app.secure.StringLookup;

public final class PdfDownLoadManager$download$1$1 extends BroadcastReceiver {
    public final Function1 $callback;
    public final Context $context;
    public final Long $downloadId;
    public final DownloadManager $downloadManager;
    public final String $downloadUrl;
    public final boolean $showNotification;

    public PdfDownLoadManager$download$1$1(Context context, Function1 callback, Long downloadId, boolean showNotification, String downloadUrl, DownloadManager downloadManager) {
        this.$context = context;
        this.$callback = callback;
        this.$downloadId = downloadId;
        this.$showNotification = showNotification;
        this.$downloadUrl = downloadUrl;
        this.$downloadManager = downloadManager;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // A broadcast for some other download is ignored and the listening continues.
        if (intent != null && this.$downloadId.longValue() != intent.getLongExtra(StringLookup.get(1985), -1L)) {
            return;
        }
        // Unregistering first means no later broadcast reaches this receiver; unregistering it a
        // second time would throw IllegalArgumentException.
        this.$context.unregisterReceiver(this);
        // After the early return, any non-null intent here carries the matching id, so this test
        // only separates non-null intents from null ones.
        if (intent != null && this.$downloadId.longValue() == intent.getLongExtra(StringLookup.get(1985), -1L)) {
            if (this.$showNotification) {
                Context appContext = this.$context;
                String contentText = this.$downloadUrl;
                k.c(contentText);
                Intent launchIntent = new Intent(StringLookup.get(1986));
                // Needed to start an activity from a non-activity context.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Immutable, so receivers of the PendingIntent cannot change the launch intent.
                PendingIntent activity = PendingIntent.getActivity(appContext, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE);
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
                String channelName = StringLookup.get(1987);
                String channelId = StringLookup.get(1988);
                // Re-creating a channel whose id already exists keeps the user's settings for it,
                // so this can run on every completion.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(true);
                // The pattern alternates wait and vibrate times in milliseconds: wait 1000, then
                // vibrate 2000.
                notificationChannel.setVibrationPattern(new long[]{1000, 2000});
                notificationManager.createNotificationChannel(notificationChannel);
                Notification.Builder builder = new Notification.Builder(appContext).setContentTitle(StringLookup.get(1989)).setContentText(contentText).setSmallIcon(appContext.getApplicationInfo().icon);
                builder.setContentIntent(activity);
                k.e(builder, StringLookup.get(1990));
                builder.setChannelId(channelId);
                // The fixed id 1 makes each new notification from here replace the previous one.
                notificationManager.notify(1, builder.build());
            }
            try {
                // getUriForDownloadedFile returns null for a download that did not succeed, so the
                // callback can get null here too. If that call or the callback throws, the error
                // is logged and the callback is then called with null.
                this.$callback.invoke(this.$downloadManager.getUriForDownloadedFile(this.$downloadId));
                return;
            } catch (Exception e) {
                boolean enabled = DebugLog.DEBUG;
                DebugLog.logError(StringLookup.get(1991), StringLookup.get(1992), e);
            }
        }
        // Reached on a null intent or an exception.
        this.$callback.invoke(null);
    }
}
