/*
 * Holder that keeps a reference to a single drag-sortable list view as a selectable item.
 */
package com.belrazo.binder.internal;

import com.mobeta.android.dslv.DragSortListView;

public final class DragSortListViewHolder implements SelectableItem {
    public final DragSortListView listView;

    public DragSortListViewHolder(DragSortListView listView) {
        this.listView = listView;
    }
}
