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
        // Buttons are cleared first, then Cancel is added with a null click listener.
        actionBarView.resetButtons();
        actionBarView.setTextButton(R.string.Cancel, null);
    }
}
