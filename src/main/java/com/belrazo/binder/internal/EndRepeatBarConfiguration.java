/*
 * Configures the action bar for the end-repeat screen with its title, a Cancel left button passed
 * no listener, and a bold Confirm right button.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class EndRepeatBarConfiguration implements SimpleBarConfiguration {
    public final void configure(final ActionBarView actionbar) {
        actionbar.setTitle(R.string.End_Repeat);
        actionbar.setLeftButtonText(R.string.Cancel, null);
        actionbar.setRightButtonBoldText(R.string.Confirm);
    }
}
