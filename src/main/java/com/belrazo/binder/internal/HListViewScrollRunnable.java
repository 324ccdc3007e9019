/*
 * Carries two offsets to a list view: run passes the current left and top to the view's f method,
 * so they must be set before the runnable executes.
 */
package com.belrazo.binder.internal;

import it.sephiroth.android.library.widget.HListView;

public final class HListViewScrollRunnable implements Runnable {
    public final HListView listView;
    public int left;
    public int top;

    public HListViewScrollRunnable(HListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.f(left, top);
    }
}
