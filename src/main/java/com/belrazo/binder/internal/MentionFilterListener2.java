/*
 * Forwards the text passed to onPerformFiltering to the to-do comments fragment's mention adapter
 * as its filter string, doing nothing while that adapter is null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;

public final class MentionFilterListener2 implements EmojiconAutoMentionedTextView.OnAutoMentionedListener {

    public final TodoCommentsFragment mentionFragment;

    public MentionFilterListener2(TodoCommentsFragment mentionFragment) {
        this.mentionFragment = mentionFragment;
    }

    @Override
    public final void onPerformFiltering(CharSequence s) {
        if (mentionFragment.mentionAdapter != null) {
            mentionFragment.mentionAdapter.setFilterString(s.toString());
        }
    }
}
