/*
 * Takes a list of checklists and subscribes to the tasks of the first one through the owner's flow
 * interactor; errors are ignored.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.interactor.Interactor;

import java.util.List;

public final class ChecklistCallback implements Interactor.Callback {
    public final FlowDetailsPresenter owner;

    public ChecklistCallback(FlowDetailsPresenter basePresenter) {
        this.owner = basePresenter;
    }

    @Override
    public final void onCompleted(Object result) {
        List list = (List) result;
        // Nothing is subscribed when flowInteractor is null or the result is null or empty; only
        // the item at index 0 is used.
        if (this.owner.flowInteractor != null && list != null && !list.isEmpty()) {
            this.owner.flowInteractor.subscribeChecklistTasks((BinderChecklist) list.get(0), (Interactor.Callback) new ListResultCallback());
        }
    }

    @Override
    public final void onError(int errorCode, String message) {
    }
}
