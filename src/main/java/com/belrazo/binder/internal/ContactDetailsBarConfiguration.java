/*
 * Sets up the contact details action bar with its title, a Back chevron on the left and a Save
 * contact text button on the right, both passed null as their second argument.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.widget.ActionBarView;

public final class ContactDetailsBarConfiguration implements SimpleBarConfiguration {
    public ContactDetailsBarConfiguration() {
    }

    public final void configure(ActionBarView actionBarView) {
        actionBarView.setTitle(R.string.Contact_Details);
        actionBarView.setLeftChevronButton(R.string.Back, null);
        actionBarView.setRightButtonText(R.string.Save_contact, null);
    }
}
