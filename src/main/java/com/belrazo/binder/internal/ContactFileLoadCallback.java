/*
 * When a contact file has loaded, binds the parsed vCard into the list item held by the download
 * listener. It then removes this task's key from the owner's pending tasks, if the owner has any.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.task.ContactFileLoadTask$CallBack;

import ezvcard.VCard;

public final class ContactFileLoadCallback implements ContactFileLoadTask$CallBack {
    public final String key;

    public ContactFileLoadCallback(ResourceDownloadListener2 resourcedownloadlistener2, String s) {
        listener = resourcedownloadlistener2;
        key = s;
    }

    @Override
    public final void onLoadSuccess(VCard vcard) {
        listener.owner.bindContactCard(listener.holder, listener.item, vcard);
        if(listener.owner.pendingTasks != null)
            listener.owner.pendingTasks.remove(key);
    }

    public final ResourceDownloadListener2 listener;
}
