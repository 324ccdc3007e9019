/*
 * Sets the action bar title to the Local string resource and changes nothing else on the bar.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class LocalBarConfiguration implements SimpleBarConfiguration {
    @Override // com.belrazo.binder.ui.base.SimpleBarConfiguration
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Local);
    }
}
