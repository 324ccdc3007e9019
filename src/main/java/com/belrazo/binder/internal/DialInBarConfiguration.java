package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * Action bar for the dial-in numbers screen: its title, no left button, and Close on the right,
 * which the fragment's click handler answers by closing the screen.
 */
public final class DialInBarConfiguration implements SimpleBarConfiguration {
    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Dial_in);
        actionBarView.hideLeftButton();
        actionBarView.setRightButtonText(R.string.Close, null);
    }
}
