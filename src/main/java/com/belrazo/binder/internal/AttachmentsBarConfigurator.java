package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * A internal implementation of {@link SimpleBarConfiguration} interface. It hides the right flipper
 * of the action bar and sets the title requested from {@link TransactionAttachmentsFragment}.
 */
public final class AttachmentsBarConfigurator implements SimpleBarConfiguration {

    public final TransactionAttachmentsFragment fragment;

    public AttachmentsBarConfigurator(TransactionAttachmentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void configure(ActionBarView actionBar) {
        actionBar.setLeftChevronButton(0, null);
        // INVISIBLE rather than GONE keeps the flipper's space in the bar layout.
        actionBar.rightFlipper.setVisibility(View.INVISIBLE);
        // Fragment.getString needs the fragment attached to a context when the bar is configured.
        actionBar.setTitle(fragment.getString(R.string.Attachments));
    }
}
