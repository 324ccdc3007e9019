/*
 * Registers a download manager listener tied to this monitor, then copies every download stored in
 * the manager's index into a map keyed by request id. The listener set starts empty and the map
 * holds this startup snapshot. If reading the index fails with an IOException, the failure is
 * logged and the map keeps whatever was read.
 */
package com.belrazo.binder.internal;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.util.Log;

import com.belrazo.binder.ui.player.PlayerActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DownloadMonitor {

    public final CopyOnWriteArraySet listeners;
    public final HashMap downloads;

    public DownloadMonitor(PlayerActivity activity, DownloadManager downloadManager) {
        activity.getApplicationContext();
        this.listeners = new CopyOnWriteArraySet<>();
        downloads = new HashMap<>();
        DownloadIndex database = downloadManager.getDownloadIndex();
        DownloadTrackerListener listener = new DownloadTrackerListener(this);
        downloadManager.addListener(listener);
        try {
            // An empty state list asks the index for downloads in every state.
            int[] states = new int[0];
            DownloadCursor cursor = database.getDownloads(states);
            try {
                // The cursor starts before the first row, so stepping one past the current
                // position visits each row once until moveToPosition returns false.
                while (cursor.moveToPosition(cursor.getPosition() + 1)) {
                    Download record = cursor.getDownload();
                    downloads.put(record.request.id, record);
                }
            } catch (Throwable e) {
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            cursor.close();
        } catch (IOException e) {
            Log.e("DownloadTracker", "Failed to query downloads", e);
        }

    }

}
