/*
 * Forwards download progress to the owning PageShareTask, but only while that task's page is still
 * in its pendingDownloads collection. Completion and error events are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.Iterator;

public final class PageDownloadProgressListener implements EntityBase.OnDownloadListener {
    public final PageShareTask downloader;

    public PageDownloadProgressListener(final PageShareTask downloader) {
        this.downloader = downloader;
    }

    /**
     * Scans pendingDownloads, skipping null entries, until one equals the task's page, and returns
     * without reporting if none does. Example: pending [null, page] reports progress on the second
     * entry, while an empty collection returns at once.
     */
    public final void onProgressUpdate(final String fileId, final long current, final long total) {
        BinderPage page = downloader.page;
        if (this.downloader.pendingDownloads.isEmpty()) {
            return;
        }

        Iterator iterator = this.downloader.pendingDownloads.iterator();

        // Progress is only reported while the current page is still pending.
        BinderPage pendingFile;
        do {
            if (!iterator.hasNext()) {
                return;
            }

            pendingFile = (BinderPage) iterator.next();
        } while (pendingFile == null || !pendingFile.equals(page));

        // Reads downloader.page again instead of the local copy taken at the start.
        this.downloader.updateProgress(this.downloader.page, current, total);
    }

    public final void onComplete(final String fileId, final String filePath) {
    }

    public final void onError(final String fileId, final int error, final String message) {
    }
}
