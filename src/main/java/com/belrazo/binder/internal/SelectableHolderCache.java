package com.belrazo.binder.internal;

import android.util.SparseArray;

import com.belrazo.binder.ui.files.SelectableHolder;

import java.lang.ref.WeakReference;

public final class SelectableHolderCache {
    /**
     * Holders are kept through WeakReference, so an entry can outlive its holder; getHolder
     * removes such entries.
     */
    public final SparseArray holderArray = new SparseArray();

    /**
     * Get the cached SelectableHolder by position.
     *
     * @param position position in the listview
     * @return the cached holder, or null if none is cached for the position
     */
    public final SelectableHolder getHolder(int position) {
        WeakReference holderRef = (WeakReference) holderArray.get(position);
        SelectableHolder holder = null;

        if (null == holderRef) {
            return null;
        }

        holder = (SelectableHolder) holderRef.get();
        // The holder may have been recycled and bound to another position
        if (null != holder && holder.getPosition() == position) {
            return holder;
        } else {
            // A cleared reference or a holder rebound to another position drops the entry, so
            // later lookups for this position return null at once.
            holderArray.remove(position);
        }
        return null;
    }
}
