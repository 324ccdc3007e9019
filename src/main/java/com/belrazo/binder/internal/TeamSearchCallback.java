/*
 * Passes the contact list from a team search to the contacts result view, together with the query
 * it was issued for, and ignores errors.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.search.global.ContactsResultView;

import java.util.List;

public final class TeamSearchCallback implements Interactor.Callback {

    public final ContactsResultPresenterImpl owner;

    public final String query;

    public TeamSearchCallback(ContactsResultPresenterImpl owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void onCompleted(Object result) {
        List contactList = (List) result;
        ContactsResultView view = owner.view;
        // If the view is null, the results are discarded.
        if (view != null) {
            view.onTeamSearchRequestSuccess(contactList, query);
        }
    }

    @Override
    public void onError(int errorCode, String errMsg) {
    }
}
