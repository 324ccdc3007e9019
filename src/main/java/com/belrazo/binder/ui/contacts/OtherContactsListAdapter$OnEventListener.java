/*
 * Single-method callback that receives the ContactItem the user picked to invite.
 */
package com.belrazo.binder.ui.contacts;

import com.belrazo.binder.internal.ContactItem;

public interface OtherContactsListAdapter$OnEventListener {

    void onInvite(ContactItem contactItem);
}
