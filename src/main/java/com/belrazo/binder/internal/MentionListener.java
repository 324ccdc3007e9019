/*
 * Passes each filter constraint from the auto-mention text view to the conversation fragment's
 * mention adapter as its filter string, and does nothing when no adapter is set.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;

public final class MentionListener implements EmojiconAutoMentionedTextView.OnAutoMentionedListener {

    public final BinderConversationFragment fragment;

    public MentionListener(BinderConversationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPerformFiltering(CharSequence constraint) {
        FilterableArrayAdapter mentionAdapter = fragment.mentionAdapter;
        if (mentionAdapter != null) {
            // The constraint must be non-null, since toString is called on it without a check.
            mentionAdapter.setFilterString(constraint.toString());
        }
    }
}
