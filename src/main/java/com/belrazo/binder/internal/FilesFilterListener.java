/*
 * Forwards text from the auto-mention text view to the files fragment's mention adapter as its
 * filter string.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

public final class FilesFilterListener implements AutoMentionedTextView.OnAutoMentionedListener {

    public final FilesFragment fragment;

    /**
     * @param fragment of FilesFragment
     */
    public FilesFilterListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPerformFiltering(CharSequence charSequence) {
        FilterableArrayAdapter mentionAdapter = fragment.mentionAdapter;
        // The adapter may not exist yet, and then filtering is skipped. The text is passed on as a
        // String copy of the CharSequence.
        if (mentionAdapter != null) {
            mentionAdapter.setFilterString(charSequence.toString());
        }
    }
}
