package com.belrazo.binder.internal;

import com.google.android.exoplayer2.scheduler.Requirements;
import com.belrazo.binder.ui.player.DownloadTracker$Listener;

import java.util.Iterator;

/**
 * Keeps monitor.downloads in line with the download manager, keyed by request id, and tells every
 * tracker listener after each change.
 */
public final class DownloadTrackerListener implements DownloadComponents.DownloadManagerListener {
    public final DownloadMonitor monitor;

    public DownloadTrackerListener(DownloadMonitor monitor) {
        this.monitor = monitor;
    }

    public void onInitialized(DownloadComponents.DownloadController downloadManager) {
    }

    public final void onDownloadChanged(DownloadComponents.DownloadController downloadManager, DownloadComponents.DownloadEntry download, Exception finalException) {
        // Put replaces any earlier entry for the same id. Listeners are notified even when the
        // download ended with an exception, which is not passed on.
        this.monitor.downloads.put(download.request.id, download);
        Iterator listenerIterator = this.monitor.listeners.iterator();

        while (listenerIterator.hasNext()) {
            DownloadTracker$Listener listener = (DownloadTracker$Listener) listenerIterator.next();
            listener.onDownloadsChanged();
        }

    }

    public final void onDownloadRemoved(DownloadComponents.DownloadController downloadManager, DownloadComponents.DownloadEntry download) {
        // Listeners are notified even if the id was not in the map.
        this.monitor.downloads.remove(download.request.id);
        Iterator listenerIterator = this.monitor.listeners.iterator();

        while (listenerIterator.hasNext()) {
            DownloadTracker$Listener listener = (DownloadTracker$Listener) listenerIterator.next();
            listener.onDownloadsChanged();
        }

    }

    /**
     * Idle, pause and requirement callbacks have no effect on the tracked downloads.
     */
    public void onIdle(DownloadComponents.DownloadController downloadManager) {
    }

    public void onDownloadsPausedChanged(DownloadComponents.DownloadController ExoDownloadManager, boolean b) {
    }

    public void onRequirementsStateChanged(DownloadComponents.DownloadController ExoDownloadManager, Requirements requirements, int i) {
    }

    public void onWaitingForRequirementsChanged(DownloadComponents.DownloadController ExoDownloadManager, boolean b) {
    }
}
