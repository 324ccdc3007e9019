/*
 * Sets up the action bar for the documents-to-sign screen: its title, and a Close label on the
 * right button, which is given a null listener.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class DocumentsToSignBarConfiguration implements SimpleBarConfiguration {

    @Override
    public final void configure(ActionBarView actionbar) {
        actionbar.setTitle(R.string.Documents_to_Sign);
        actionbar.setRightButtonText(R.string.Close, null);
    }

}
