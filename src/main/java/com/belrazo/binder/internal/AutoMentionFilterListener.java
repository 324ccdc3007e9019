/*
 * Forwards the text typed after a mention trigger in the emoji-aware input field to the pager's
 * mention list, so the suggestion adapter narrows its entries to that filter string.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;

public final class AutoMentionFilterListener implements EmojiconAutoMentionedTextView.OnAutoMentionedListener {
    public final PagerFragmentImpl pager;

    public AutoMentionFilterListener(PagerFragmentImpl pagerFragmentImpl) {
        pager = pagerFragmentImpl;
    }

    @Override
    public final void onPerformFiltering(CharSequence filter) {
        FilterableArrayAdapter mentionAdapter = pager.mentionAdapter;
        // When the pager has no mention adapter, the filter text is dropped.
        if (mentionAdapter != null) {
            mentionAdapter.setFilterString(filter.toString());
        }
    }
}
