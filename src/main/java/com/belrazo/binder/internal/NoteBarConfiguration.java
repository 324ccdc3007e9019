/*
 * Sets up the action bar for a note editor fragment. The title comes from the fragment's "title"
 * argument and falls back to the Note string when the arguments are missing or the title is null
 * or empty. The right button shows bold Done text and the left button is hidden.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class NoteBarConfiguration implements SimpleBarConfiguration {
    public final WEditorFragment fragment;

    public NoteBarConfiguration(WEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.belrazo.binder.ui.base.SimpleBarConfiguration
    public final void configure(ActionBarView actionBar) {
        String noteTitle = this.fragment.getArguments() == null ? null : this.fragment.getArguments().getString("title");
        if (TextUtils.isEmpty(noteTitle)) {
            // getString needs the fragment to be attached to a context.
            noteTitle = this.fragment.getString(R.string.Note);
        }
        actionBar.setRightButtonBoldText(R.string.Done);
        actionBar.hideLeftButton();
        actionBar.setTitle(noteTitle);
    }
}
