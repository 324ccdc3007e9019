/*
 * Action bar setup that only sets a Close text on the right button, passing no click listener.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class CloseBarConfiguration2 implements SimpleBarConfiguration {
    public CloseBarConfiguration2() {
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setRightButtonText(R.string.Close, null);
    }
}
