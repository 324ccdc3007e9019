/*
 * An adapter data observer whose change callback does nothing, for places that need an observer.
 */
package com.belrazo.binder.internal;

import androidx.recyclerview.widget.RecyclerView;

public final class NoOpDataObserver extends RecyclerView.AdapterDataObserver {
    public NoOpDataObserver() {
    }

    @Override
    public final void onChanged() {
    }
}
