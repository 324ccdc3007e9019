/*
 * Wraps a callback so that a contact list fetched elsewhere is narrowed to the contacts matching a
 * search string before it is passed on. As an Interactor.Callback itself, it filters in
 * onCompleted and forwards onError unchanged.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserContact;

import java.util.ArrayList;
import java.util.Collection;

public final class GlobalSearchContactFilter implements Interactor.Callback {

    public final String searchText;
    public final Interactor.Callback callback;

    public GlobalSearchContactFilter(GlobalSearchInteractorImpl interactor, String searchText, Interactor.Callback callback) {
        this.searchText = searchText;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        // The result is cast to a collection of UserContact; a null result gives the wrapped
        // callback an empty list.
        Collection<UserContact> collection = (Collection) result;
        ArrayList arrayList = new ArrayList();
        if (collection != null) {
            for (UserContact userObject : collection) {
                // A contact is kept when GlobalSearchInteractorImpl.containsIgnoreCase accepts any
                // one of seven fields against the search text. The checks stop at the first field
                // that matches, so their order affects only how many checks run.
                if (GlobalSearchInteractorImpl.containsIgnoreCase(userObject.getLastName(), this.searchText)
                        || GlobalSearchInteractorImpl.containsIgnoreCase(userObject.getFirstName(), this.searchText)
                        || GlobalSearchInteractorImpl.containsIgnoreCase(userObject.getName(), this.searchText)
                        || GlobalSearchInteractorImpl.containsIgnoreCase(userObject.getEmail(), this.searchText)
                        || GlobalSearchInteractorImpl.containsIgnoreCase(userObject.getDepartment(), this.searchText)
                        || GlobalSearchInteractorImpl.containsIgnoreCase(userObject.getDivision(), this.searchText)
                        || GlobalSearchInteractorImpl.containsIgnoreCase(userObject.getPhoneNum(), this.searchText)) {
                    arrayList.add(userObject);
                }
            }
        }
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onCompleted(arrayList);
        }

    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onError(errorCode, errorMessage);
        }
    }
}
