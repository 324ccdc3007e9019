/*
 * Runs when a contact file finishes loading and reads the owner's page only at that moment, so the
 * vCard goes to whatever page the download listener holds then.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.task.ContactFileLoadTask$CallBack;

import ezvcard.VCard;

/**
 * Applies the loaded vCard to the owner's page through UnknownFilePage.showContactInfo.
 */
public final class ContactCardLoadCallback implements ContactFileLoadTask$CallBack {
    public final DownloadCompleteListener owner;

    public ContactCardLoadCallback(DownloadCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadSuccess(VCard card) {
        UnknownFilePage.showContactInfo(this.owner.page, card);
    }
}
