/*
 * Sets up the action bar for the attachments screen of the held fragment. It shows a left chevron,
 * hides the right-hand control and takes the title from that fragment's string resources.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class AttachmentsBarConfiguration implements SimpleBarConfiguration {
    public final TodoAttachmentsFragment fragment;

    public AttachmentsBarConfiguration(TodoAttachmentsFragment todoAttachmentsFragment) {
        this.fragment = todoAttachmentsFragment;
    }

    @Override
    public void configure(ActionBarView actionBarView) {
        actionBarView.setLeftChevronButton(0, null);
        // INVISIBLE hides the right-hand control but keeps its space in the layout.
        actionBarView.rightFlipper.setVisibility(View.INVISIBLE);
        // The title is resolved through the fragment's getString, so the fragment must be attached
        // to its context when configure runs.
        actionBarView.setTitle(this.fragment.getString(R.string.Attachments));
    }
}
