/*
 * Callbacks for the invite-members screen: remove a chosen contact, or handle an invite click.
 */
package com.belrazo.binder.ui.calendar;

import android.view.View;

import com.belrazo.binder.internal.ContactItem;

public interface InviteMembersHelper$ClickEventListener {
    public void remove(ContactItem item);

    public void clickOnInvite(View view);
}
