/*
 * Configures the action bar for the bubbles-and-tags screen with its title, a Cancel right button
 * given a null listener, and the left button hidden.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class BubblesTagsBarConfiguration implements SimpleBarConfiguration {
    public BubblesTagsBarConfiguration(BubbleTagFragment fragment) {
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Bubbles_and_Tags);
        actionBarView.setRightButtonText(R.string.Cancel, null);
        actionBarView.hideLeftButton();
    }
}
