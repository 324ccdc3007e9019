/*
 * Sets up the action bar for assigning: no left button, a Close right button with a null listener,
 * and the Assign to title.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * Configuration for the "Assign to" action bar.
 */
public final class AssignToBarConfiguration implements SimpleBarConfiguration {
    @Override
    public void configure(ActionBarView actionBarView) {
        actionBarView.hideLeftButton();
        actionBarView.setRightButtonText(R.string.Close, null);
        actionBarView.setTitle(R.string.Assign_to);
    }
}
