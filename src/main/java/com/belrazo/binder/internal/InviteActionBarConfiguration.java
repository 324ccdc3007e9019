/*
 * Sets up the action bar for declining a signature file: the title is the owner fragment's sign
 * file name, with Cancel on the left and Decline on the right.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class InviteActionBarConfiguration implements SimpleBarConfiguration {
    public final DeclineSignFragment owner;

    public InviteActionBarConfiguration(DeclineSignFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(this.owner.signFile.getName());
        actionBarView.setLeftButtonText(R.string.Cancel, null);
        actionBarView.setRightButtonText(R.string.Decline, null);
    }
}
