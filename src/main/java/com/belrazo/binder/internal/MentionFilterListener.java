package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public final class MentionFilterListener implements AutoMentionedTextView.OnAutoMentionedListener {
    public final TodoFlowViewHolder owner;

    public MentionFilterListener(TodoFlowViewHolder todoFlowViewHolder) {
        this.owner = todoFlowViewHolder;
    }

    @Override
    public final void onPerformFiltering(CharSequence charSequence) {
        FilterableArrayAdapter filterableArrayAdapter = this.owner.helper;
        // With no adapter on the holder the text is dropped. charSequence must be non-null because
        // toString is called on it.
        if (filterableArrayAdapter != null) {
            filterableArrayAdapter.setFilterString(charSequence.toString());
        }
    }
}
