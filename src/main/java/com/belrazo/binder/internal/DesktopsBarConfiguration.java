package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * Action bar setup for the Desktops screen.
 */
public final class DesktopsBarConfiguration implements SimpleBarConfiguration {
    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Desktops);
        // The left button is hidden, then Cancel is set on the right with a null click listener.
        actionBarView.hideLeftButton();
        actionBarView.setRightButtonText(R.string.Cancel, null);
    }
}
