/*
 * Sets up the profile screen's action bar with its title, no left button, and a Close button on
 * the right passed a null listener.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ProfileBarConfiguration implements SimpleBarConfiguration {
    @Override
    public final void configure(ActionBarView actionBar) {
        actionBar.setTitle(R.string.Profile);
        actionBar.hideLeftButton();
        actionBar.setRightButtonText(R.string.Close, null);
    }
}
