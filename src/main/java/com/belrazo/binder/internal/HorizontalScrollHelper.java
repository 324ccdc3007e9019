/*
 * Thin wrapper over an HListView that posts work to the list and scrolls it sideways.
 */
package com.belrazo.binder.internal;

import it.sephiroth.android.library.widget.HListView;

public class HorizontalScrollHelper {
    public final HListView listView;

    public HorizontalScrollHelper(HListView hListView) {
        this.listView = hListView;
    }

    public void postRunnable(Runnable runnable) {
        this.listView.post(runnable);
    }

    public void scrollToX(int x) {
        // The current vertical offset is kept, so only x changes.
        this.listView.scrollTo(x, this.listView.getScrollY());
    }

    /**
     * Always reports false.
     */
    public boolean canScrollBack() {
        return false;
    }
}
