/*
 * Sets up an action bar titled Select Binder, hides its left button, and puts a Cancel text button
 * on the right with null passed as the second argument.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * The bar configuration for selecting a binder.
 */
public final class SelectBinderBarConfiguration implements SimpleBarConfiguration {

    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Select_Binder);
        actionBarView.hideLeftButton();
        actionBarView.setRightButtonText(R.string.Cancel, null);
    }
}
