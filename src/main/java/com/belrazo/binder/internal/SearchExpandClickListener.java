/*
 * Click handler for a search result's expand view. It finds the clicked item's adapter position
 * from the view tag and forwards the click to the adapter's listener.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.ui.search.global.SearchResultsAdapter$OnItemViewsClickListener;

public final class SearchExpandClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;

    public SearchExpandClickListener(SearchResultsAdapter searchResultsAdapter) {
        this.adapter = searchResultsAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The view's tag must hold this row's BinderItem, or the cast throws ClassCastException.
        BinderItem item = (BinderItem) view.getTag();
        int position = this.adapter.getPosition(item);
        SearchResultsAdapter$OnItemViewsClickListener listener = this.adapter.onItemViewsClickListener;
        // A negative position means the item was not found, so the click is ignored, as it is when
        // no listener is set.
        if (listener != null && position >= 0) {
            listener.onExpandViewClicked(view, position);
        }
    }
}
