/*
 * Passes each filter string from the mention text view to the owner fragment's mention adapter,
 * which is read at call time.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public final class MentionFilterListener7 implements AutoMentionedTextView.OnAutoMentionedListener {
    public final TextMessageEditFragment owner;

    public MentionFilterListener7(TextMessageEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPerformFiltering(CharSequence filter) {
        FilterableArrayAdapter adapter = this.owner.mentionAdapter;
        // No filtering happens until the owner has an adapter.
        if (adapter != null) {
            adapter.setFilterString(filter.toString());
        }
    }
}
