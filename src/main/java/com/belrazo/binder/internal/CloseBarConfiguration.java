/*
 * Sets the action bar to show the owner's file name, the left switcher and a Close button on the
 * right with no listener. owner.binderFile must be non-null when configure runs.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class CloseBarConfiguration implements SimpleBarConfiguration {
    public final PageGroupFragment owner;

    public CloseBarConfiguration(PageGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void configure(ActionBarView actionBar) {
        actionBar.setTitle(owner.binderFile.getName());
        actionBar.leftSwitcher.setVisibility(View.VISIBLE);
        actionBar.setRightButtonText(R.string.Close, null);
    }
}
