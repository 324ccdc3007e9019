/*
 * Keeps an EmptyRecyclerView's empty-state display in step with its adapter by asking the view to
 * recheck whenever the data set changes, items are inserted or items are removed.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.widget.EmptyRecyclerView;

/**
 * Observe data changed.
 */
public final class EmptyRecyclerViewObserver extends RecyclerView.AdapterDataObserver {
    public final EmptyRecyclerView recyclerView;

    public EmptyRecyclerViewObserver(EmptyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Only these three events are handled, since only they can change the item count; range
     * updates and moves leave the count unchanged.
     */
    @Override
    public final void onChanged() {
        this.recyclerView.updateEmptyState();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.recyclerView.updateEmptyState();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.recyclerView.updateEmptyState();
    }
}
