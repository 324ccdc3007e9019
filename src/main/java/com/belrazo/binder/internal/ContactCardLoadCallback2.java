/*
 * Forwards a successfully loaded vCard from the contact file load task to the details fragment's
 * bindContact; only the success callback is implemented here.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.task.ContactFileLoadTask$CallBack;

import ezvcard.VCard;

public final class ContactCardLoadCallback2 implements ContactFileLoadTask$CallBack {
    public final ContactFileDetailsFragment receiver;

    public ContactCardLoadCallback2(ContactFileDetailsFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onLoadSuccess(VCard vcard) {
        receiver.bindContact(vcard);
    }
}
