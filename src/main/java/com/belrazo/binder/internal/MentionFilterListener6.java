/*
 * Forwards each mention filter request from the auto-mention text view to the presenter's mention
 * adapter as a filter string. Nothing happens while no adapter is set.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;

public final class MentionFilterListener6 implements EmojiconAutoMentionedTextView.OnAutoMentionedListener {
    public final ElapsedTimeView presenter;

    public MentionFilterListener6(ElapsedTimeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPerformFiltering(CharSequence constraint) {
        FilterableArrayAdapter adapter = presenter.mentionAdapter;
        if (adapter != null) {
            adapter.setFilterString(constraint.toString());
        }
    }
}
