/*
 * Filters ExistChecklistFragment's checklist templates as the search text changes. Clearing the
 * text does nothing here, and nothing happens while the fragment has no adapter.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.widget.ClearableEditText;

public final class SearchTextListener4 implements ClearableEditText.OnEventListener {

    public final ExistChecklistFragment presenter;

    public SearchTextListener4(ExistChecklistFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTextCleared() {
    }

    @Override
    public final void onTextChanged(String text) {
        ChecklistAdapter adapter = presenter.adapter;
        if (adapter != null) {
            adapter.keyword = text;
            // The ChecklistTemplateFilter is created on first use, stored on the adapter and
            // reused for each new keyword.
            if (adapter.callback == null) {
                adapter.callback = new ChecklistTemplateFilter(adapter);
            }
            adapter.callback.filter(adapter.keyword);
        }
    }
}
