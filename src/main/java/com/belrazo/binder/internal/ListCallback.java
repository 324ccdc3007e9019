/*
 * Stores a fetched list as the presenter's members and then refreshes its call button. This order
 * lets the refresh see the new list. Errors are ignored, which leaves the previous members in
 * place.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class ListCallback implements Interactor.Callback<List> {
    public final BinderPresenterImpl presenter;

    public ListCallback(BinderPresenterImpl binderPresenterImpl) {
        this.presenter = binderPresenterImpl;
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onCompleted(List list) {
        this.presenter.members = list;
        this.presenter.refreshCallButton();
    }

    @Override // com.belrazo.binder.model.interactor.Interactor.Callback
    public final void onError(int errorCode, String errorMsg) {
    }
}
