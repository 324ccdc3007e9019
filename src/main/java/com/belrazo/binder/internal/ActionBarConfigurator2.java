/*
 * Configures an action bar view for a Repositories screen by setting its title, hiding the left
 * button and labelling the right button Done, passing null as its second argument.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ActionBarConfigurator2 implements SimpleBarConfiguration {
    @Override
    public void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Repositories);
        actionBarView.hideLeftButton();
        actionBarView.setRightButtonText(R.string.Done, null);
    }
}
