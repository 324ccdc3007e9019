/*
 * Merges contact search results into a list supplied by the caller, skipping entries already
 * present. It adds the number of new entries to a counter that is also supplied by the caller.
 * Then it shows the counter's total on the presenter's view, if a view is attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.search.global.GlobalSearchView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ContactSearchCallback implements Interactor.Callback<List<UserContact>> {
    public final GlobalSearchPresenterImpl owner;
    public final CopyOnWriteArrayList<UserContact> contacts;
    public final AtomicInteger count;

    public ContactSearchCallback(GlobalSearchPresenterImpl owner, CopyOnWriteArrayList<UserContact> contacts, AtomicInteger count) {
        this.owner = owner;
        this.contacts = contacts;
        this.count = count;
    }

    @Override
    public final void onCompleted(List<UserContact> list) {
        // A null result skips the merge, but the view is still refreshed with the current total.
        if (list != null) {
            int added = 0;
            for (UserContact contact : list) {
                // Duplicates are judged by UserContact equality; for example, with A already
                // stored, a result of [A, B, B] adds only B, so the counter grows by one.
                if (contacts.contains(contact)) {
                    continue;
                }
                contacts.add(contact);
                ++added;
            }

            count.getAndAdd(added);
        }

        GlobalSearchView view = owner.view;
        if (view != null) {
            view.showContactsResultCount(count.get());
        }
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        // Nothing to do
    }
}
