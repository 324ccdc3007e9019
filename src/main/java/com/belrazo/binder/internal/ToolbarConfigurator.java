/*
 * Configures the action bar for its owner. It keeps a reference on the owner, sets a refresh icon
 * with no padding on the right button, shows the right flipper, and sets the left button to Close.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ToolbarConfigurator implements SimpleBarConfiguration {
    public final ToolbarOwner presenter;

    public ToolbarConfigurator(ToolbarOwner toolbarOwner) {
        this.presenter = toolbarOwner;
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        // The reference is stored first, and the last step reads the bar back through the owner.
        this.presenter.actionBarView = actionBarView;
        actionBarView.rightImageButton.setImageResource(R.drawable.refresh);
        // Zero padding lets the refresh icon fill the button.
        actionBarView.rightImageButton.setPadding(0, 0, 0, 0);
        // Child 1 of the flipper is then shown.
        actionBarView.rightFlipper.setVisibility(View.VISIBLE);
        actionBarView.rightFlipper.setDisplayedChild(1);
        this.presenter.actionBarView.setLeftButtonText(R.string.Close, null);
    }
}
