/*
 * Configures the action bar for choosing a signer. It hides the left button, sets the right button
 * text to Close with a null second argument, and shows the Select_Signer string upper-cased as the
 * title.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class SelectSignerBarConfiguration implements SimpleBarConfiguration {
    public final ChooseSignerFragment fragment;

    public SelectSignerBarConfiguration(ChooseSignerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void configure(ActionBarView actionBar) {
        actionBar.hideLeftButton();
        actionBar.setRightButtonText(R.string.Close, null);
        actionBar.setTitle(this.fragment.getString(R.string.Select_Signer).toUpperCase());
    }
}
