/*
 * Forwards each auto-mention filtering request to the fragment's mentionAdapter as a plain string.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;

public final class MentionFilterListener4 implements EmojiconAutoMentionedTextView.OnAutoMentionedListener {
    public final AbsFlowDetailsFragment boardView;

    public MentionFilterListener4(AbsFlowDetailsFragment boardView) {
        this.boardView = boardView;
    }

    @Override // com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView.OnAutoMentionedListener
    public final void onPerformFiltering(CharSequence filterString) {
        FilterableArrayAdapter adapter = this.boardView.mentionAdapter;
        // Until the adapter exists, the request is dropped. filterString must be non-null, since
        // toString is called on it.
        if (adapter != null) {
            adapter.setFilterString(filterString.toString());
        }
    }
}
