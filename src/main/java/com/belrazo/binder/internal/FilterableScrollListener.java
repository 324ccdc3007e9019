/*
 * Refreshes the select-binder list's adapter each time scrolling comes to rest. The adapter is
 * read from the owning fragment on every call, so a replaced adapter is picked up and a null one
 * is skipped.
 */
package com.belrazo.binder.internal;

import android.widget.AbsListView;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;

public final class FilterableScrollListener implements AbsListView.OnScrollListener {
    public FilterableScrollListener(SelectBinderFragment owner) {
        this.owner = owner;
    }

    public final SelectBinderFragment owner;

    @Override
    public final void onScrollStateChanged(AbsListView view, int state) {
        final FilterableArrayAdapter adapter = owner.adapter;
        if (adapter != null) {
            switch (state) {
                // Only the idle state calls notifyDataSetChanged; fling and touch-scroll states
                // are ignored, and onScroll does nothing.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
