/*
 * Relays change and invalidation events from an observed adapter to DragSortAdapterWrapper, so the
 * wrapper re-notifies its own observers whenever the data it wraps changes.
 */
package com.belrazo.binder.internal;

import android.database.DataSetObserver;

public final class DataSetForwarder extends DataSetObserver {

    public final DragSortAdapterWrapper adapter;

    public DataSetForwarder(DragSortAdapterWrapper adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        adapter.notifyDataSetInvalidated();
    }

}
