/*
 * Action bar setup that only puts the Close string on the right button, passing null as the second
 * argument.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class CloseBarConfiguration3 implements SimpleBarConfiguration {

    @Override
    public void configure(ActionBarView actionBarView) {
        actionBarView.setRightButtonText(R.string.Close,null);
    }
}
