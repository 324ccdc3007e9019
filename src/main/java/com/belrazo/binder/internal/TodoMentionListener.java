/*
 * Passes the text typed after a mention trigger to the fragment's mention adapter as its filter
 * string, and does nothing if no adapter exists.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public final class TodoMentionListener implements AutoMentionedTextView.OnAutoMentionedListener {

    public final PagerFragmentImpl fragment;

    public TodoMentionListener(PagerFragmentImpl fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPerformFiltering(CharSequence constraint) {
        FilterableArrayAdapter mentionAdapter = fragment.mentionAdapter;
        if (mentionAdapter != null) {
            // constraint must be non-null, because toString is called on it.
            mentionAdapter.setFilterString(constraint.toString());
        }
    }
}
