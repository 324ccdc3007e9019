/*
 * Adapter data observer whose onChanged ignores every change notification.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    @Override
    public void onChanged() {
        // do nothing
    }
}
