package com.belrazo.binder.internal;

import android.database.DataSetObserver;

import com.linearlistview.LinearListView;

/**
 * Data changes and invalidation both trigger the same call on the list view.
 */
public final class LinearListViewObserver extends DataSetObserver {
    public final LinearListView listView;

    public LinearListViewObserver(LinearListView linearListView) {
        this.listView = linearListView;
    }

    @Override
    public final void onChanged() {
        // Setting the same adapter again rebuilds the children (the library keeps its rebuild private).
        this.listView.setAdapter(this.listView.getAdapter());
    }

    @Override
    public final void onInvalidated() {
        this.listView.setAdapter(this.listView.getAdapter());
    }
}
