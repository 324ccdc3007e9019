/*
 * Forwards the text typed after a mention trigger in the text view to the checklist view's mention
 * adapter, so the adapter filters its suggestions by that string; nothing happens while that
 * adapter is null.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public final class AutoMentionListener implements AutoMentionedTextView.OnAutoMentionedListener {
    public final ChecklistView checklistView;

    public AutoMentionListener(ChecklistView checklistView) {
        this.checklistView = checklistView;
    }

    @Override
    public final void onPerformFiltering(CharSequence charSequence) {
        FilterableArrayAdapter mentionAdapter = this.checklistView.mentionAdapter;
        if (mentionAdapter != null) {
            mentionAdapter.setFilterString(charSequence.toString());
        }
    }
}
