/*
 * Forwards download progress for one BinderPage to its SavePagesTask, but only while that page is
 * still in the task's pendingPages. Errors and completion are ignored here.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.ArrayList;
import java.util.Iterator;

public final class PageDownloadListener implements EntityBase.OnDownloadListener {
    public final BinderPage page;
    public final SavePagesTask owner;

    public PageDownloadListener(SavePagesTask owner, BinderPage page) {
        this.owner = owner;
        this.page = page;
    }

    public final void onError(String key, int errorCode, String message) {
    }

    public final void onProgressUpdate(String key, long current, long total) {
        if (!this.owner.pendingPages.isEmpty()) {
            // Iterates over a copy so the task may change pendingPages while progress is reported
            // without breaking this loop. The break keeps a page listed twice from being reported
            // twice.
            Iterator pageIterator = new ArrayList(this.owner.pendingPages).iterator();

            while (pageIterator.hasNext()) {
                BinderPage pendingPage = (BinderPage) pageIterator.next();
                if (pendingPage != null && pendingPage.equals(this.page)) {
                    this.owner.onDownloadProgress(this.page, current, total);
                    break;
                }
            }
        }
    }

    public final void onComplete(String key, String path) {
    }
}
