/*
 * Filters SelectCountryFragment's country list as the search text changes. Clearing the text does
 * nothing in this listener.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.call.uc.dialpad.SelectCountryFragment;
import com.belrazo.binder.ui.widget.ClearableEditText;
import com.belrazo.util.Log;

public final class SearchTextListener3 implements ClearableEditText.OnEventListener {
    public final SelectCountryFragment fragment;

    public SearchTextListener3(SelectCountryFragment selectCountryFragment) {
        this.fragment = selectCountryFragment;
    }

    public void onTextChanged(String query) {
        // If the list view is gone, the change is only logged. Otherwise the adapter's filter
        // string and its Filter both get the query, and nothing happens when there is no adapter.
        if (this.fragment.listView == null) {
            Log.i("SelectCountryFragment", "mListView is destroyed");
        } else if (this.fragment.adapter != null) {
            // `query` must be non-null.
            this.fragment.adapter.setFilterString(query.toString());
            this.fragment.adapter.getFilter().filter(query);
        }
    }

    public void onTextCleared() {
    }
}
