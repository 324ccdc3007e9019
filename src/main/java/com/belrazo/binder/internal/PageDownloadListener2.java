/*
 * Download listener for one page of a SavePagesTask. It passes progress on to the task only while
 * that page is still waiting in the task's pendingPages; errors and completion are ignored here.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.ArrayList;
import java.util.Iterator;

public final class PageDownloadListener2 implements EntityBase.OnDownloadListener {
    public final SavePagesTask owner;
    public final BinderPage page;

    public PageDownloadListener2(SavePagesTask savePagesTask, BinderPage binderPage) {
        this.owner = savePagesTask;
        this.page = binderPage;
    }

    @Override
    public final void onProgressUpdate(String id, long transferedSize, long totalSize) {
        final SavePagesTask owner = this.owner;
        final BinderPage page = this.page;
        // An empty pending list skips the scan, and a page that has left the list gets no more
        // progress calls.
        if (!owner.pendingPages.isEmpty()) {
            boolean matched = false;
            // The scan walks a copy of the list, skips null entries and matches pages with equals.
            Iterator iterator = new ArrayList(owner.pendingPages).iterator();
            while (iterator.hasNext()) {
                BinderPage item = (BinderPage) iterator.next();
                if (item != null && item.equals(page)) {
                    matched = true;
                    break;
                }
            }
            if (matched) {
                this.owner.onDownloadProgress(this.page, transferedSize, totalSize);
            }
        }
    }

    @Override
    public final void onError(String id, int errorCode, String errorMessage) {
    }

    @Override
    public final void onComplete(String id, String path) {
    }
}
