/*
 * Has FilesFragment update its empty state whenever the adapter reports a full change, an
 * insertion or a removal. Range positions and counts are ignored. Moves and in-place item changes
 * are not overridden, so they do not trigger an update.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.ui.files2.FilesFragment;

public final class FilesAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final FilesFragment fragment;

    public FilesAdapterObserver(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        fragment.updateEmptyState();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        fragment.updateEmptyState();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        fragment.updateEmptyState();
    }
}
