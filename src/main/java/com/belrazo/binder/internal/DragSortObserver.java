package com.belrazo.binder.internal;

import android.database.DataSetObserver;

import com.mobeta.android.dslv.DragSortListView;

import app.wrapper.LibraryMembers;

/**
 * Resets the list's drag state when its data changes or is invalidated, but only while it drags (4).
 * The list is the served library's: its drag state, scroller, positions and touch flag are read by
 * their names there.
 */
public final class DragSortObserver extends DataSetObserver {
    public final DragSortListView listView;

    public DragSortObserver(DragSortListView dragSortListView) {
        listView = dragSortListView;
    }

    @Override
    public void onChanged() {
        // Both callbacks run the same reset, so keep them identical.
        if ((int) LibraryMembers.get(listView, "mDragState") == 4) {
            Object dragSortAutoScroller = LibraryMembers.get(listView, "mDragScroller");
            // The auto-scroller is removed from the list's message queue and flagged as not
            // scrolling, so no scroll step runs after the reset.
            listView.removeCallbacks((Runnable) dragSortAutoScroller);
            LibraryMembers.set(dragSortAutoScroller, "mScrolling", false);
            LibraryMembers.call(DragSortListView.class, listView, "destroyFloatView", new Class<?>[0]);
            LibraryMembers.set(listView, "mSrcPos", -1);
            LibraryMembers.set(listView, "mFirstExpPos", -1);
            LibraryMembers.set(listView, "mSecondExpPos", -1);
            LibraryMembers.set(listView, "mFloatPos", -1);
            LibraryMembers.call(DragSortListView.class, listView, "adjustAllItems", new Class<?>[0]);
            // Whether the list is in a touch event decides whether the drag state returns to 3 or 0.
            if ((boolean) LibraryMembers.get(listView, "mInTouchEvent")) {
                LibraryMembers.set(listView, "mDragState", 3);
            } else {
                LibraryMembers.set(listView, "mDragState", 0);
            }
        }
    }

    @Override
    public void onInvalidated() {
        if ((int) LibraryMembers.get(listView, "mDragState") == 4) {
            Object dragSortAutoScroller = LibraryMembers.get(listView, "mDragScroller");
            listView.removeCallbacks((Runnable) dragSortAutoScroller);
            LibraryMembers.set(dragSortAutoScroller, "mScrolling", false);
            LibraryMembers.call(DragSortListView.class, listView, "destroyFloatView", new Class<?>[0]);
            LibraryMembers.set(listView, "mSrcPos", -1);
            LibraryMembers.set(listView, "mFirstExpPos", -1);
            LibraryMembers.set(listView, "mSecondExpPos", -1);
            LibraryMembers.set(listView, "mFloatPos", -1);
            LibraryMembers.call(DragSortListView.class, listView, "adjustAllItems", new Class<?>[0]);
            if ((boolean) LibraryMembers.get(listView, "mInTouchEvent")) {
                LibraryMembers.set(listView, "mDragState", 3);
            } else {
                LibraryMembers.set(listView, "mDragState", 0);
            }
        }
    }
}
