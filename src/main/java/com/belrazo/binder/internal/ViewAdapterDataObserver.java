/*
 * Mirrors RecyclerView adapter changes onto a helper that lays out one child per item. Full
 * changes and moves resync all views, range changes rebind in place, inserts add views and
 * removals drop them.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    public final AdapterLayoutHelper owner;

    public ViewAdapterDataObserver(AdapterLayoutHelper adapterLayoutHelper) {
        super();
        this.owner = adapterLayoutHelper;
    }

    @Override
    public final void onChanged() {
        this.owner.syncViews();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        this.owner.rebindRange(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        AdapterLayoutHelper adapterLayoutHelper = this.owner;
        // Inserts in ascending order so each view lands after the previous one; start 2 with count
        // 3 inserts positions 2, 3 and 4.
        int end = itemCount + positionStart;
        while (positionStart < end) {
            adapterLayoutHelper.insertItem(adapterLayoutHelper.adapter.getItemViewType(positionStart), positionStart);
            positionStart++;
        }
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        // Moves are not applied step by step; the whole set is resynced.
        this.owner.syncViews();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        // Removes children by adapter position, which requires each child's index to match its
        // item position.
        this.owner.layout.removeViews(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        this.owner.rebindRange(positionStart, itemCount);
    }
}
