/*
 * Sets up an action bar for the activities screen. It hides the left button, labels the right
 * button Close with no listener passed, and sets the Activities title.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * Activities bar configuration
 *
 */
public final class ActivitiesBarConfiguration implements SimpleBarConfiguration {

    @Override
    public void configure(ActionBarView actionBar) {
        actionBar.hideLeftButton();
        actionBar.setRightButtonText(R.string.Close, null);
        actionBar.setTitle(R.string.Activities);
    }

}
