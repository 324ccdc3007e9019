/*
 * Sets up the action bar for the country picker: a Select Country title, no left button, and a
 * Close label on the right button with a null listener.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class CountrySelectBarConfiguration implements SimpleBarConfiguration {

    @Override
    public final void configure(ActionBarView actionBar) {
        actionBar.setTitle(R.string.UC_Select_Country);
        actionBar.hideLeftButton();
        actionBar.setRightButtonText(com.belrazo.binder.R.string.Close, null);
    }
}
