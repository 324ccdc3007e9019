package com.belrazo.binder.internal;

import android.database.Cursor;

import com.belrazo.binder.ui.player.PlayerActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Loads the existing download records, keyed by id, and registers a listener on the manager.
 */
public final class DownloadMonitor {

    public final CopyOnWriteArraySet listeners;
    public final HashMap downloads;

    public DownloadMonitor(PlayerActivity activity, FileSelectionHandler.DownloadManager downloadManager) {
        activity.getApplicationContext();
        this.listeners = new CopyOnWriteArraySet<>();
        downloads = new HashMap<>();
        FileSelectionHandler.DownloadDatabase database = downloadManager.database;
        DownloadTrackerListener listener = new DownloadTrackerListener(this);
        downloadManager.downloadListeners.add(listener);
        try {
            int[] states = new int[0];
            database.open();
            Cursor cursor = database.query(FileSelectionHandler.DownloadDatabase.buildQuery(states), null);
            try {
                // A cursor starts before its first row, so stepping position plus one visits every
                // row.
                while (cursor.moveToPosition(cursor.getPosition() + 1)) {
                    FileSelectionHandler.DownloadRecord record = FileSelectionHandler.DownloadDatabase.recordFromCursor(cursor);
                    downloads.put(record.key.id, record);
                }
            } catch (Throwable e) {
                // Closes the cursor on failure and attaches any close error as suppressed before
                // rethrowing.
                try {
                    cursor.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            cursor.close();
        } catch (IOException e) {
            // An IOException is only logged; downloads keeps whatever rows were read.
            LogUtil.Logger.error("Failed to query downloads", e);
        }

    }

}
