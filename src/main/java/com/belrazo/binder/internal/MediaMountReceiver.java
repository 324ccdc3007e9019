/*
 * Listens for storage mount broadcasts on behalf of FileExplorerFragment and schedules a
 * DelayedRefreshRunnable on the host activity's UI thread.
 */
package com.belrazo.binder.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrazo.util.Log;

/**
 * Receives broadcast when the media mount state changed.
 */
public final class MediaMountReceiver extends BroadcastReceiver {

    public final FileExplorerFragment host;

    public MediaMountReceiver(FileExplorerFragment host) {
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Log.d("yr", "received broadcast:" + intent.toString());

        // Only the mount and unmount actions lead to a refresh; any other broadcast is logged and
        // then dropped.
        if (!action.equals(Intent.ACTION_MEDIA_MOUNTED)
                && !action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
            return;
        }

        host.activity.runOnUiThread(new DelayedRefreshRunnable(this));
    }
}
