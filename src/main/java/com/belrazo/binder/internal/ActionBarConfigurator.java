/*
 * Sets up the action bar of the folder picker: a title, a Back chevron with null as its second
 * argument, and a bold Cancel button on the right.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ActionBarConfigurator implements SimpleBarConfiguration {
    public final SelectFolderFragment host;

    public ActionBarConfigurator(SelectFolderFragment selectFolderFragment) {
        host = selectFolderFragment;
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Select_Folder);
        actionBarView.setLeftChevronButton(R.string.Back, null);
        // The host's flag is read each time configure runs, so the Back button's visibility
        // follows the flag's value at that moment.
        if (host.hideBackButton) {
            actionBarView.hideLeftButton();
        }
        actionBarView.setRightButtonBoldText(R.string.Cancel);
    }
}
