/*
 * Listener called with the view and item position whose expand view was clicked.
 */
package com.belrazo.binder.ui.search.global;

import android.view.View;

public interface SearchResultsAdapter$OnItemViewsClickListener {
    void onExpandViewClicked(View view, int position);
}
