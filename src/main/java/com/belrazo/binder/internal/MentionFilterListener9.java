/*
 * Passes each filter constraint from the auto-mention text view to the owning ChecklistView's
 * mention adapter as a plain filter string.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public final class MentionFilterListener9 implements AutoMentionedTextView.OnAutoMentionedListener {
    public final ChecklistView owner;

    public MentionFilterListener9(ChecklistView owner) {
        this.owner = owner;
    }

    @Override
    public final void onPerformFiltering(CharSequence constraint) {
        FilterableArrayAdapter adapter = this.owner.mentionAdapter;
        // The adapter is read once into a local. While it is null, constraints are dropped with no
        // filtering.
        if (adapter != null) {
            adapter.setFilterString(constraint.toString());
        }
    }
}
