/*
 * Forwards download progress for a page share to PageShareTask, but only for the page the task is
 * currently on. Completion and error events are ignored here.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;

import java.util.Iterator;

public final class PageDownloadProgressListener2 implements EntityBase.OnDownloadListener {

    public final PageShareTask task;

    public PageDownloadProgressListener2(PageShareTask pageShareTask) {
        this.task = pageShareTask;
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onComplete(String requestId, String result) {
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onError(String requestId, int errorCode, String errorMessage) {
    }

    @Override // com.belrazo.binder.model.entity.EntityBase.OnDownloadListener
    public final void onProgressUpdate(String requestId, long bytes, long total) {
        boolean pageFound;
        boolean matched;
        BinderPage binderPage;
        // Progress is reported only while the current page is still in task.pendingDownloads, matched by
        // equals. An empty list or a null current page reports nothing.
        binderPage = this.task.page;
        // Example: pendingDownloads holds pages A and B and task.page is B, so the loop stops at B
        // and the update is sent; if task.page is C, the loop ends with matched false and the
        // update is dropped. Null entries are skipped.
        if (!this.task.pendingDownloads.isEmpty()) {
            Iterator it = this.task.pendingDownloads.iterator();
            while (true) {
                if (it.hasNext()) {
                    BinderPage binderPage2 = (BinderPage) it.next();
                    if (binderPage2 != null && binderPage2.equals(binderPage)) {
                        matched = true;
                        break;
                    }
                } else {
                    matched = false;
                    break;
                }
            }
            pageFound = matched;
        } else {
            pageFound = false;
        }
        if (pageFound) {
            // The page is read from the task again here rather than from binderPage, so it is the
            // task's current page at this moment.
            this.task.updateProgress(this.task.page, bytes, total);
        }
    }
}
