/*
 * Sets up the action bar for adding a description: a title, a plain Close button on the left with
 * no listener passed, and a bold Done button on the right.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class AddDescriptionBarConfiguration implements SimpleBarConfiguration {
    public AddDescriptionBarConfiguration() {
    }

    @Override
    public void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Add_description);
        actionBarView.setLeftButtonText(R.string.Close, null);
        actionBarView.setRightButtonBoldText(R.string.Done);
    }
}
