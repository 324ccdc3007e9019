/*
 * Passes the filtering text from the auto-mention text view to the owning AddTodoFragment's
 * mentionAdapter as a String filter. It does nothing while that adapter is null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public final class MentionFilterListener5 implements AutoMentionedTextView.OnAutoMentionedListener {
    public final AddTodoFragment owner;

    public MentionFilterListener5(AddTodoFragment addTodoFragment) {
        this.owner = addTodoFragment;
    }

    @Override
    public final void onPerformFiltering(CharSequence charSequence) {
        if (this.owner.mentionAdapter != null) {
            this.owner.mentionAdapter.setFilterString(charSequence.toString());
        }
    }
}
