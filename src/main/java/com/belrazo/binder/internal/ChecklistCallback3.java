/*
 * Receives the result of a checklist interactor call and hands the returned list to the
 * presenter's checklist view, if one is attached. Errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.flow.ExistChecklistView;

import java.util.List;

public final class ChecklistCallback3 implements Interactor.Callback {
    public final ExistChecklistPresenterImpl presenter;

    public ChecklistCallback3(ExistChecklistPresenterImpl existChecklistPresenterImpl) {
        this.presenter = existChecklistPresenterImpl;
    }

    @Override
    public final void onCompleted(Object object) {
        List list = (List) object;
        // The list is delivered only when the presenter currently has a view; otherwise the result
        // is dropped.
        if (ExistChecklistPresenterImpl.getMvpView(this.presenter) != null) {
            ((ExistChecklistView) ExistChecklistPresenterImpl.accessMvpView(this.presenter)).setListData(list);
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
