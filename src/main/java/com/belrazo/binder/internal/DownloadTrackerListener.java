/*
 * Keeps a DownloadMonitor's map of downloads in step with ExoPlayer's DownloadManager. Each
 * changed download is stored under its request id and each removed one is dropped, and after
 * either step every listener registered on the monitor gets onDownloadsChanged. The other manager
 * callbacks do nothing.
 */
package com.belrazo.binder.internal;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.belrazo.binder.ui.player.DownloadTracker$Listener;

import java.util.Iterator;

public final class DownloadTrackerListener implements DownloadManager.Listener {
    public final DownloadMonitor monitor;

    public DownloadTrackerListener(DownloadMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {
    }

    @Override
    public final void onDownloadChanged(DownloadManager downloadManager, Download download, Exception finalException) {
        // The map is updated before listeners are told, so a listener reading the monitor sees the
        // new state. A later change for the same id replaces the earlier entry.
        this.monitor.downloads.put(download.request.id, download);
        Iterator listenerIterator = this.monitor.listeners.iterator();

        while (listenerIterator.hasNext()) {
            DownloadTracker$Listener listener = (DownloadTracker$Listener) listenerIterator.next();
            listener.onDownloadsChanged();
        }

    }

    @Override
    public final void onDownloadRemoved(DownloadManager downloadManager, Download download) {
        // If the id is absent the map stays as it is, but listeners are still notified.
        this.monitor.downloads.remove(download.request.id);
        Iterator listenerIterator = this.monitor.listeners.iterator();

        while (listenerIterator.hasNext()) {
            DownloadTracker$Listener listener = (DownloadTracker$Listener) listenerIterator.next();
            listener.onDownloadsChanged();
        }

    }

    @Override
    public void onIdle(DownloadManager downloadManager) {
    }

    @Override
    public void onDownloadsPausedChanged(DownloadManager ExoDownloadManager, boolean b) {
    }

    @Override
    public void onRequirementsStateChanged(DownloadManager ExoDownloadManager, Requirements requirements, int i) {
    }

    @Override
    public void onWaitingForRequirementsChanged(DownloadManager ExoDownloadManager, boolean b) {
    }
}
