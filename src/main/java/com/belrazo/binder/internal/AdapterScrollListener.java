/*
 * Refreshes the owning fragment's binder list adapter only when a scroll comes to rest, not on
 * each scroll callback, so rows redraw once scrolling stops.
 */
package com.belrazo.binder.internal;

import android.widget.AbsListView;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.profile.SharedBindersFragment;

/**
 * The scroll listener for list view in {@link SharedBindersFragment}.
 */
public final class AdapterScrollListener implements AbsListView.OnScrollListener {
    public final SharedBindersFragment owner;

    public AdapterScrollListener(SharedBindersFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The adapter is read from the owner on every state change, so a null adapter is skipped
        // and any scroll state other than idle does nothing.
        FilterableArrayAdapter adapter = owner.binderAdapter;
        if (adapter != null) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
