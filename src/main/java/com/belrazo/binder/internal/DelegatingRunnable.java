/*
 * When run, asks the given TalkCommentViewHolder to refresh its URL preview.
 */
package com.belrazo.binder.internal;

public final class DelegatingRunnable implements Runnable {
    public final TalkCommentViewHolder task;

    public DelegatingRunnable(TalkCommentViewHolder task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.updateUrlPreview();
    }
}
