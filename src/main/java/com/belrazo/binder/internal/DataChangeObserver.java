/*
 * Marks the owning sectioned adapter dirty on every change notification RecyclerView delivers to
 * it: full changes, ranged changes with or without payload, insertions, removals and moves.
 * Positions, counts and payloads are all ignored, so the owner learns only that something changed,
 * not what.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

public final class DataChangeObserver extends RecyclerView.AdapterDataObserver {
    public final SectionedRecyclerAdapter owner;

    public DataChangeObserver(SectionedRecyclerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.dirty = true;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        owner.dirty = true;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        owner.dirty = true;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        owner.dirty = true;
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        owner.dirty = true;
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        owner.dirty = true;
    }
}
