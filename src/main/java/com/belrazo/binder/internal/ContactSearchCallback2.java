/*
 * First stage of a contact search. A non-empty result goes straight to the caller's callback; an
 * empty or null list repeats the same query on the API's teams interactor through a
 * ForwardingCallback wrapping this object.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.call.ContactsSearchApi;

import java.util.List;

public final class ContactSearchCallback2 implements Interactor.Callback {

    public final ContactsSearchApi api;
    public final String query;
    public final Interactor.Callback callback;

    public ContactSearchCallback2(ContactsSearchApi api, String query, Interactor.Callback callback) {
        this.api = api;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object object) {
        List contacts = (List) object;
        // When the list is empty and teamsInteractor is null, neither callback is called.
        if (contacts != null && !contacts.isEmpty()) {
            // Found something, return it
            if (callback != null)
                callback.onCompleted(contacts);
        } else if (api.teamsInteractor != null)
            api.teamsInteractor.search(query, new ForwardingCallback(this));
    }

    @Override
    public final void onError(int code, String message) {
        if (callback != null)
            callback.onError(code, message);
    }
}
