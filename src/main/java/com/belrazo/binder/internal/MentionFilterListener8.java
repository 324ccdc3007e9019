/*
 * Forwards each filtering request from an AutoMentionedTextView to the FilterableArrayAdapter in
 * the owner's itemList.helper as its filter string.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public final class MentionFilterListener8 implements AutoMentionedTextView.OnAutoMentionedListener {

    public final FlowItemHolder owner;


    public MentionFilterListener8(FlowItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onPerformFiltering(CharSequence sequence) {
        FilterableArrayAdapter adapter = owner.itemList.helper;
        // With no adapter yet the request is dropped; sequence must not be null, since toString is
        // called on it.
        if (adapter != null) {
            adapter.setFilterString(sequence.toString());
        }
    }

}
