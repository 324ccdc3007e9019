package com.belrazo.binder.internal;

import com.belrazo.binder.ui.task.ContactFileLoadTask$CallBack;

import ezvcard.VCard;

/**
 * Shows the downloaded vCard's contact on the unknown-file page that asked for it.
 */
public final class VCardLoadedCallback implements ContactFileLoadTask$CallBack {
    public final DownloadCompleteListener listener;

    public VCardLoadedCallback(DownloadCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadSuccess(VCard card) {
        UnknownFilePage.showContactInfo(listener.page, card);
    }
}
