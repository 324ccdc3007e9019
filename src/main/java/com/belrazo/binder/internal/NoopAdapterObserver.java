/*
 * Data observer that reacts to no adapter change; onChanged is overridden empty.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

public final class NoopAdapterObserver extends RecyclerView.AdapterDataObserver {
    @Override
    public final void onChanged() {
        // Do nothing
    }
}
