package com.belrazo.binder.internal;

import android.database.DataSetObserver;

import com.mobeta.android.dslv.DragSortListView;

/**
 * Resets the list's drag state when its data changes or is invalidated, but only while `r` is 4.
 */
public final class DragSortObserver extends DataSetObserver {
    public final DragSortListView listView;

    public DragSortObserver(DragSortListView dragSortListView) {
        listView = dragSortListView;
    }

    @Override
    public void onChanged() {
        // Both callbacks run the same reset, so keep them identical.
        if (listView.r == 4) {
            DragSortAutoScroller dragSortAutoScroller = listView.x;
            // The auto-scroller is removed from the list's message queue and flagged as not
            // scrolling, so no scroll step runs after the reset.
            dragSortAutoScroller.listView.removeCallbacks(dragSortAutoScroller);
            dragSortAutoScroller.scrolling = false;
            listView.b();
            listView.m = -1;
            listView.j = -1;
            listView.k = -1;
            listView.i = -1;
            listView.a();
            // `N` decides whether `r` returns to 3 or 0.
            if (listView.N) {
                listView.r = 3;
            } else {
                listView.r = 0;
            }
        }
    }

    @Override
    public void onInvalidated() {
        if (listView.r == 4) {
            DragSortAutoScroller dragSortAutoScroller = listView.x;
            dragSortAutoScroller.listView.removeCallbacks(dragSortAutoScroller);
            dragSortAutoScroller.scrolling = false;
            listView.b();
            listView.m = -1;
            listView.j = -1;
            listView.k = -1;
            listView.i = -1;
            listView.a();
            if (listView.N) {
                listView.r = 3;
            } else {
                listView.r = 0;
            }
        }
    }
}
