package com.belrazo.binder.internal;

import com.belrazo.binder.ui.task.ContactFileLoadTask$CallBack;

import ezvcard.VCard;

/**
 * Applies the loaded vCard to the owner's page through UnknownFilePage.applyContactInfo.
 */
public final class ContactCardLoadCallback implements ContactFileLoadTask$CallBack {
    public final ContactImportFragment owner;

    public ContactCardLoadCallback(ContactImportFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadSuccess(VCard card) {
        UnknownFilePage.applyContactInfo(this.owner.page, card);
    }
}
