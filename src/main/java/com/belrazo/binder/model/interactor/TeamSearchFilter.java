/*
 * Wraps a callback so that a fetched team list is narrowed before it is passed on: onCompleted
 * keeps only matching teams, and onError forwards unchanged.
 */
package com.belrazo.binder.model.interactor;

import com.belrazo.binder.model.entity.UserTeam;

import java.util.ArrayList;
import java.util.Collection;

public final class TeamSearchFilter implements Interactor.Callback {

    public final String searchText;
    public final Interactor.Callback callback;

    public TeamSearchFilter(GlobalSearchInteractorImpl interactor, String searchText, Interactor.Callback callback) {
        this.searchText = searchText;
        this.callback = callback;
    }

    @Override
    public final void onCompleted(Object result) {
        // A null result gives the wrapped callback an empty list.
        Collection<UserTeam> collection = (Collection) result;
        ArrayList arrayList = new ArrayList();
        if (collection != null) {
            for (UserTeam userTeam : collection) {
                // A team is kept only if its type is 10 and
                // GlobalSearchInteractorImpl.containsIgnoreCase accepts its name against the
                // search text. A name match on any other type is dropped.
                if (userTeam.getType() == 10
                    && GlobalSearchInteractorImpl.containsIgnoreCase(userTeam.getName(),
                    this.searchText)) {
                    arrayList.add(userTeam);
                }
            }
        }
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onCompleted(arrayList);
        }

    }

    @Override
    public final void onError(int errorCode, String message) {
        Interactor.Callback callback = this.callback;
        if (callback != null) {
            callback.onError(errorCode, message);
        }
    }
}
