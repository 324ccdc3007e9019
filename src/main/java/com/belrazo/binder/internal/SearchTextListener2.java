/*
 * Filters the SelectBinderFragment's adapter as the search text changes: the query is saved on the
 * adapter and passed to its filter. Clearing the text hides the soft keyboard. Clear events do
 * nothing, and while there is no adapter, typing has no effect.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ClearableEditText;

public final class SearchTextListener2 implements ClearableEditText.OnEventListener {
    public SearchTextListener2(SelectBinderFragment binderListFragment) {
        this.owner = binderListFragment;
    }

    public final SelectBinderFragment owner;

    public final void onTextCleared() {
    }

    public final void onTextChanged(String query) {
        FilterableArrayAdapter adapter = this.owner.adapter;
        if (adapter != null) {
            adapter.setFilterString(query);
            this.owner.adapter.getFilter().filter(query);
            if (TextUtils.isEmpty(query)) {
                UIDevice.hideSoftKeyboard(this.owner.getActivity(), this.owner.searchEdit);
            }
        }

    }
}
