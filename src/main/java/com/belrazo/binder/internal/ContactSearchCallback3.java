package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.UserContact;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.search.global.ContactsResultView;

import java.util.List;

/**
 * Contact results of one keyword search, handed to the contacts result view with the keyword.
 */
public final class ContactSearchCallback3 implements Interactor.Callback<List<UserContact>> {

    public final ContactsResultPresenterImpl owner;
    public final String query;

    public ContactSearchCallback3(ContactsResultPresenterImpl owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void onCompleted(List<UserContact> contacts) {
        ContactsResultView view = owner.view;
        if (view != null) {
            view.onSearchRequestSuccess(contacts, query);
        }
    }

    @Override
    public void onError(int errorCode, String errMsg) {
    }
}
