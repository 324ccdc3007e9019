/*
 * Sets up the action bar for a country or region picker: a title, no left button, and a right
 * Cancel text button given null as its second argument.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class CountryBarConfiguration implements SimpleBarConfiguration {
    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.country_or_region);
        actionBarView.hideLeftButton();
        actionBarView.setRightButtonText(R.string.Cancel, null);
    }
}
