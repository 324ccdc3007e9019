/*
 * Sets up the action bar for editing a text message. It shows Cancel on the left and Done on the
 * right, with no listener passed to either, and a title resolved from the held fragment's strings.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class TextMessageBarConfiguration implements SimpleBarConfiguration {
    public final TextMessageEditFragment fragment;

    public TextMessageBarConfiguration(TextMessageEditFragment textMessageEditFragment) {
        this.fragment = textMessageEditFragment;
    }

    @Override
    public void configure(ActionBarView actionBarView) {
        actionBarView.setLeftButtonText(R.string.Cancel, null);
        actionBarView.setRightButtonText(R.string.Done, null);
        // getString needs the fragment to be attached when configure runs.
        actionBarView.setTitle(this.fragment.getString(R.string.Edit));
    }
}
