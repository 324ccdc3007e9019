/*
 * Sets up the page selection action bar with its title, a Back chevron on the left and a Cancel
 * text button on the right; both buttons get a null listener here.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class SelectPageBarConfiguration implements SimpleBarConfiguration {

    public SelectPageBarConfiguration(SelectPageFragment fragment, boolean z) {
    }

    @Override
    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Select_Page);
        actionBarView.setLeftChevronButton(R.string.Back, null);
        actionBarView.setRightButtonText(R.string.Cancel, null);
    }
}
